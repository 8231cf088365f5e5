/*
 * Holds the search screen's cards, hex code labels and action buttons under a ConstraintLayout
 * root. It has no bind or inflate, so whoever constructs it must pass every view already found.
 * The class does no lookup or null check of its own.
 */
package ru.mineza.ircodefinder.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The views of fragment_search.xml that SearchFragment uses.
 */
class SearchFragmentBinding(
    private val rootView: ConstraintLayout,
    val autoTestBtn: MaterialButton,
    val cardCommand: MaterialCardView,
    val cardDevice: MaterialCardView,
    val commandHexCodeTextView: TextView,
    val devHexCodeTextView: TextView,
    val goToIgnoreListBtn: MaterialButton,
    val ignoreBtn: MaterialButton,
    val nextCodeBtn: MaterialButton,
    val nextDevBtn: MaterialButton,
    val openBillingBtn: TextView,
    val prevCodeBtn: MaterialButton,
    val prevDevBtn: MaterialButton,
    val rcDatabaseBtn: MaterialButton,
    val saveBtn: MaterialButton,
    val testBtn: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
