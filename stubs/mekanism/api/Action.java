// Stand-in for Mekanism 10.7's Action.
package mekanism.api;

public enum Action {
    EXECUTE, SIMULATE;

    public boolean execute() {
        return this == EXECUTE;
    }
}
