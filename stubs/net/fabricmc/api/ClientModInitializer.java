// Stand-in for Fabric Loader's interface of the same name: the launcher calls it on each client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
