// Replacement for Fabric Loader's Environment annotation: marks a class for one side.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
