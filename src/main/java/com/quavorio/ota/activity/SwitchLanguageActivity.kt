/*
 * Builds the language picker at runtime: one radio button per entry of the languages string array.
 * Each button gets the view id at the same position in a fixed id list, is styled without the
 * default radio circle, and is added to the group at full width. Checking a button only logs that
 * id's resource name.
 */
package com.quavorio.ota.activity

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.core.common.util.TextViews
import com.quavorio.ota.databinding.ActivitySwitchLanguageBinding
import com.quavorio.ota.vm.SwitchLanguageVM
import com.jbl.tune.update.R
import app.core.AppLog

class SwitchLanguageActivity : BaseActivity<ActivitySwitchLanguageBinding, SwitchLanguageVM>() {

    private val languageNames by lazy {
        resources.getStringArray(R.array.languages)
    }

    /**
     * Must hold at least as many ids as the languages array has entries, or the lookup by index in
     * setupViews throws. The order must match the array.
     */
    private val languageIds by lazy {
        intArrayOf(
            R.id.english,
            R.id.netherlands,
            R.id.french,
            R.id.germany,
            R.id.italy,
            R.id.japanese,
            R.id.korea,
            R.id.Portuguese,
            R.id.russian,
            R.id.spanish,
            R.id.chinese
        )
    }

    /**
     * 20 dp in pixels, truncated: at density 2.625 this is 52.5, so 52 px.
     */
    private val verticalPadding by lazy {
        (20 * resources.displayMetrics.density).toInt()
    }

    override fun isBackEnabled(): Boolean = true

    override fun setupViews() {
        binding.imageBack.setOnClickListener {
            finish()
        }
        languageNames.forEachIndexed { index, name ->
            binding.rgLanguage.addView(
                RadioButton(this).apply {
                    id = languageIds[index]
                    buttonDrawable = null
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                    setTextColor(getColor(R.color.grey2))
                    setPadding(0, verticalPadding, 0, verticalPadding)
                    text = name
                    TextViews.setCompoundDrawable(this, R.drawable.selector_language, 24, 3)
                },
                RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        binding.rgLanguage.setOnCheckedChangeListener { _, checkedRadioId ->
            AppLog.log(resources.getResourceName(checkedRadioId))
        }
    }
}
