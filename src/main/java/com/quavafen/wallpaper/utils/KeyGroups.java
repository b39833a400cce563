package com.quavafen.wallpaper.utils;

public interface KeyGroups {
    interface KeysGroupA {
    }

    interface KeysGroupB {
    }

    interface KeysGroupC {
    }
}
