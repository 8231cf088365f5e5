/*
 * Exposes the list both as the binding's root and as recyclerView. Nothing here looks views up, so
 * the caller passes both.
 */
package ru.mineza.ircodefinder.databinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of fragment_recycler_only.xml, whose root is the list itself.
 */
class FragmentRecyclerOnlyBinding(private val rootView: RecyclerView, val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView
}
