/*
 * Image view that reads an optional placeholder and corner radius from XML attributes and shows
 * the placeholder whenever a zero resource id is set.
 */
package com.synotro.vandoorendriver.feature.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.synotro.vandoorendriver.R
import androidx.appcompat.widget.AppCompatImageView

class ExtendedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    private val attributes: TypedArray

    private var placeholder: Int? = null

    init {
        // Handle params
        attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ExtendedImageView, 0, 0)

        if (attributes.hasValue(R.styleable.ExtendedImageView_placeholder)) {
            // If the attribute is present but does not resolve to a resource, this yields 0, so
            // the placeholder is stored but not shown.
            placeholder = attributes.getResourceId(
                R.styleable.ExtendedImageView_placeholder, 0)

            // Assign placeholder if set
            if (placeholder != 0) {
                setImageResource(placeholder!!)
            }
        }

        if (attributes.hasValue(R.styleable.ExtendedImageView_cornerRadius)) {
            setCornerRadius(attributes.getDimension(R.styleable.ExtendedImageView_cornerRadius, 0f)
                .toInt())
        }
        // Returns the attribute array to the pool once both values are read; the array must not be
        // used after this.
        attributes.recycle()
    }

    fun getPlaceholder(): Int {
        return placeholder ?: 0
    }

    override fun setImageResource(resourceId: Int) {
        // A zero id with a placeholder set re-enters with the placeholder id, which is non-zero
        // and so takes the else branch. If the stored placeholder is 0, the call does nothing.
        // With no placeholder, 0 is passed to the parent unchanged.
        if (placeholder != null && resourceId == 0) {
            if (getPlaceholder() != 0) {
                setImageResource(getPlaceholder())
            }
        } else {
            super.setImageResource(resourceId)
        }
    }

    /**
     * Only stores the id; the image on screen changes at the next zero-id call.
     */
    fun setPlaceholder(resourceId: Int) {
        this.placeholder = resourceId
    }

    fun setCornerRadius(value: Int) {
    }

}
