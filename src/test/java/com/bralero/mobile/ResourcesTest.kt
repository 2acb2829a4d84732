package com.bralero.mobile

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.bralero.mobile.databinding.ItemExportFileBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun givenBindingInflatesUnderAppCompatTheme() {
        val themed = ContextThemeWrapper(context, com.common.scanner.R.style.AppTheme)
        val binding = ItemExportFileBinding.inflate(LayoutInflater.from(themed))
        assertEquals(R.id.tv_text, binding.tvText.id)
        assertEquals(R.id.checkbox, binding.checkbox.id)
    }

    @Test
    fun givenIdsResolveToTheirNames() {
        val res = context.resources
        val expected = mapOf(
            R.layout.item_export_file to "item_export_file",
            R.id.iv_image to "iv_image",
            R.mipmap.icon_app to "icon_app",
            R.xml.file_paths to "file_paths",
            com.common.scanner.R.string.app_name to "app_name",
            com.common.scanner.R.color.main_color to "main_color",
            com.common.scanner.R.style.AppTheme to "AppTheme",
        )
        expected.forEach { (id, name) -> assertEquals(name, res.getResourceEntryName(id)) }
    }
}
