package top.cyrebex.ss;

public enum PlayerState {

Staff,

Normal,

Vanished,

NotVanished;

private static PlayerState PS;

public static PlayerState getState() {
        return PS;
    }

public static void setState(PlayerState PS) {
        PlayerState.PS = PS;
    }

}
