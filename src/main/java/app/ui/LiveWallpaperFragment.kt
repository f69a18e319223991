/*
 * Shows live wallpapers in a pager that has one page and one tab. onCreateView inflates the
 * layout, builds a single feed view, links the tab bar to the pager, puts the feed into the
 * adapter and hides the header.
 */
package app.ui

import adapter.LiveWallpaperPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.model.creative.launcher.R
import databinding.LiveWallpaperBinding

class LiveWallpaperFragment : BaseFragment() {

    /**
     * Both properties are set only in onCreateView, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveWallpaperBinding
    lateinit var liveWallpaperFeed : LiveWallpaperFeedView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.live_wallpaper, container, false
        ) as LiveWallpaperBinding

        liveWallpaperFeed = LiveWallpaperFeedView(requireContext(), null)
        // Index 0 is the only tab, labelled with the own_wallpapers string, and it is selected
        // right away.
        binding.push
            .addTab(0, getString(R.string.own_wallpapers), SingleTabListener())
        binding.push.setCurrentTab(0)
        binding.push.setupWithViewPager(binding.viewPager)
        // setType is called before the feed is placed in the adapter.
        liveWallpaperFeed.setType()
        val mviews = ArrayList<LiveWallpaperFeedView>()
        mviews.add(liveWallpaperFeed)
        // The adapter receives a one-element list, so the pager has exactly one page.
        binding.viewPager.adapter = LiveWallpaperPagerAdapter(mviews)
        binding.header.visibility = View.GONE

        return binding.root
    }

}
