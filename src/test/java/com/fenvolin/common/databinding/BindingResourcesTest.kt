/*
 * Inflates a generated view binding from the app context and checks that its fields are the very
 * views the layout's ids resolve to. This shows the binding class, its layout and the R ids all
 * come from the same resources.
 */
package com.fenvolin.common.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenvolin.common.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resources apk reaches the app: a committed binding inflates its layout, found by committed ids. */
@RunWith(RobolectricTestRunner::class)
class BindingResourcesTest {

    @Test
    fun committedBindingInflatesWithCommittedIds() {
        val binding = DialogCommonAlertBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()))
        // assertSame compares identity, so a separate view that merely looks the same would fail.
        assertSame(binding.tvTitle, binding.root.findViewById<TextView>(R.id.tv_title))
        assertSame(binding.tvPositive, binding.root.findViewById<TextView>(R.id.tv_positive))
    }
}
