package com.evlavan.skbaselibrary.data.Daily.Wash;

/**
 * View types of the washing grid: a record cell, the "add" cell after the records, a hidden cell.
 */
public enum MODE {
    NOMAL(0), HIBOARD(1), GONE(2);

    private final int type;

    MODE(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
