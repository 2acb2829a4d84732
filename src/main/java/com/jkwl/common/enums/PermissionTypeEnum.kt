package com.jkwl.common.enums

/**
 * The permission a settings prompt is about; [type] is the number the permission dialogs pass
 * around to pick their texts and the settings page to open.
 */
enum class PermissionTypeEnum(val type: Int) {
    CAMERA(1),
    STORAGE(2),
    FILE_STORAGE(3)
}
