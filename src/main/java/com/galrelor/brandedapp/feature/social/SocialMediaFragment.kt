/*
 * Lists the social links the view model loads. Each successful load sets a new SocialMediaAdapter,
 * with this fragment as the click listener. A failure leaves the list as it was. A tap opens the
 * item's link with ACTION_VIEW, and an item without a link does nothing.
 */
package com.galrelor.brandedapp.feature.social

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.functional.Result
import app.social.ui.SocialMediaItem
import com.galrelor.branded.suekolves1.R
import social.media.SocialMediaAdapter
import social.media.SocialMediaViewModel

/**
 * The social accounts of the selected location (the brand's when it has none); a tap opens the
 * account's link outside the app.
 */
class SocialMediaFragment : Fragment(R.layout.fragment_social_media), SocialMediaAdapter.SocialMediaClickListener {

    val viewModel by lazy {
        SocialMediaViewModelLazy(this, null, FragmentProvider(this), null, null).invoke() as SocialMediaViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.socialLinks.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                view.findViewById<RecyclerView>(R.id.socialMediaList)!!.adapter = SocialMediaAdapter(result.value, this)
            }
        }
        // Asked for after the observer is attached, on every view creation, so each return to the
        // screen reloads.
        viewModel.refresh()
    }

    override fun onItemClick(item: SocialMediaItem) {
        // Null link: the tap is ignored.
        val link = item.link ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
