package com.bralero.common.scan.doodle.core;

/** An item that can be picked and changed after it was drawn. */
public interface IDoodleSelectableItem extends IDoodleItem {
}
