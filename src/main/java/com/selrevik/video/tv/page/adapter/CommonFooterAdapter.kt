/*
 * A RecyclerView adapter with exactly one row, a focusable TextView carrying the given text, meant
 * to sit after a list's adapter in a ConcatAdapter. The owner sets onFooterClick; ShowListFragment
 * sets it to load its next page.
 */
package com.selrevik.video.tv.page.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.tv.page.FooterClickListener

/** One footer view, joined after a list's adapter with a ConcatAdapter. */
class CommonFooterAdapter(private val text: CharSequence) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by the owner; null means no action has been given.
     */
    var onFooterClick: (() -> Unit)? = null

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        view.text = text
        // Focusable so the D-pad can land on the footer and click it.
        view.isFocusable = true
        view.setOnClickListener(FooterClickListener(this, 2))
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Nothing to bind: the text is set once when the view is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
