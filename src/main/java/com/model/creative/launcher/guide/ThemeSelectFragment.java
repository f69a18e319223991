/*
 * Shows the setup guide's theme picker: a horizontal list of two theme cards, each with a small
 * home-screen preview grid, where tapping a card marks it selected and getThemeSelected returns
 * its ThemeInfo. onCreateView fills the theme list, hands initPreviewCaches to
 * PrimeStateHelper.execute and builds the card Adapter. initPreviewCaches builds one themed
 * IconCache per preview, loads favourite apps through each, renders four widget bitmaps and posts
 * the results to the list view. The last post, a PreviewSetupTask, fills the two PreviewAdapters.
 * Adapter sizes cards from display metrics and points each card's nested grid at one of the two
 * shared PreviewAdapters, chosen by the card's themePkg.
 */
package com.model.creative.launcher.guide;

import app.prime.IconShapeType;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.BubbleTextView;
import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.LauncherProvider;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.model.creative.launcher.databinding.ThemeSelectLayoutBinding;

import util.PrimeStateHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeSelectFragment extends Fragment {
    /**
     * Rebuilt in each onCreateView; card positions, and the selected index, index into it.
     */
    private final ArrayList<ThemeInfo> themeInfoList = new ArrayList<>();
    /**
     * Index of the highlighted card, starting at the first; the card click listener writes it and
     * binding and getThemeSelected read it.
     */
    private int selected = 0;
    private Adapter adapter;

    ThemeSelectLayoutBinding binding;

    /**
     * Both preview adapters are single instances, and every card whose themePkg matches binds the
     * same one, so one setupInfos call refreshes all such cards.
     */
    final PreviewAdapter internalPreviewAdapter = new PreviewAdapter();
    final PreviewAdapter wallpaperPreviewAdapter = new PreviewAdapter();

    IconCache internalIconCache;
    IconCache wallpaperPreviewIconCache;
    /**
     * Rendered widget icons for wallpaper preview dock slots 0-3; changed only inside a runnable
     * posted to the theme list.
     */
    final ArrayList<Drawable> wallpaperPreviewDockDrawables = new ArrayList<>();
    private boolean loaded = false;

    /**
     * Card data: titleId is the card's label string, themePkg picks the preview adapter, and
     * iconId is a drawable name looked up at bind time.
     */
    static class ThemeInfo {
        public final int titleId;
        public final int imageId;
        public final String themePkg;
        public final String iconId;

        public ThemeInfo(int title, int image, String pkg, String icon) {
            titleId = title;
            imageId = image;
            themePkg = pkg;
            iconId = icon;
        }
    }

    /**
     * Returns null while the list is shorter than the index, for example before onCreateView fills
     * it (selected 0, size 0).
     */
    public final ThemeInfo getThemeSelected() {
       if (selected < themeInfoList.size()) {
           return themeInfoList.get(selected);
       }

       return null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, container, false);

        // Cleared first so that recreating the view does not append a second pair of cards.
        themeInfoList.clear();
        themeInfoList.add(new ThemeInfo(R.string.wallpaper_adapter_style, R.drawable.wallpaper_adapter_theme, "com.model.creative.launcher.wallpaper_adapter", "wallpaper_internal_thumbnail_1"));
        themeInfoList.add(new ThemeInfo(R.string.theme_android_l, R.drawable.android_l_theme, "com.model.creative.launcher.androidL", "wallpaper_internal_thumbnail_2"));

        //make "internal" icon cache and wallpaper preview icon cache
        PrimeStateHelper.execute(() -> initPreviewCaches());

        // Must follow the inflate and list fill: the constructor reads binding.selectTheme,
        // attaches to selectRv and item counts come from themeInfoList.
        adapter = new Adapter(this, binding.selectRv);

        // The host activity must implement View.OnClickListener or this cast throws
        // ClassCastException; the goto button's click is forwarded to it unchanged.
        View.OnClickListener listener = (View.OnClickListener) this.getActivity();
        binding.themeSelectGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });

        return binding.getRoot();
    }

    /**
     * Each cache gets its theme package before favourites are loaded through it, so preview icons
     * come out in that theme.
     */
    public void initPreviewCaches() {
        try {
            internalIconCache = new IconCache(getContext());
            internalIconCache.setThemePackage("com.model.creative.launcher.androidL");
            internalIconCache.mHadChangeTheme = true;
            internalIconCache.setTempIconCache();
            ArrayList<AppInfo> internalApps = LauncherProvider.getFavoritedApps(getContext(), internalIconCache);

            wallpaperPreviewIconCache = new IconCache(getContext());
            wallpaperPreviewIconCache.setThemePackage("com.model.creative.launcher.wallpaper_adapter");
            wallpaperPreviewIconCache.mHadChangeTheme = true;
            wallpaperPreviewIconCache.setTempIconCache();
            ArrayList<AppInfo> wallpaperApps;

            PreviewMode.current = new PreviewMode(14);
            wallpaperPreviewIconCache.updateColorAdapterPreview();

            //wallpaper favorites
            wallpaperApps = LauncherProvider.getFavoritedApps(getContext(), wallpaperPreviewIconCache);

            //style widgets
            Bitmap clockWidget = ((BitmapDrawable) getResources().getDrawable(R.drawable.preview_wallpaper_clock_widget)).getBitmap();
            Bitmap googleWidget = ((BitmapDrawable) getResources().getDrawable(R.drawable.preview_google_play_widget)).getBitmap();
            Bitmap musicWidget = ((BitmapDrawable) getResources().getDrawable(R.drawable.preview_music_widget)).getBitmap();
            Bitmap weatherWidget = ((BitmapDrawable) getResources().getDrawable(R.drawable.preview_simple_weather_widget)).getBitmap();

            // Colors are read after updateColorAdapterPreview, copied to ThemeIconShapeFragment's
            // static fields, and used for all four widget bitmaps.
            int bgcolor = wallpaperPreviewIconCache.getColorBg();
            int fgcolor = wallpaperPreviewIconCache.getColorFg();
            ThemeIconShapeFragment.sColorBg = bgcolor;
            ThemeIconShapeFragment.sColorFg = fgcolor;

            // The add order matters: the wallpaper preview shows this list at positions 0-3. It is
            // built here and replaces the shown list on the main thread, where the slots read it.
            ArrayList<Drawable> dockDrawables = new ArrayList<>();
            dockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, clockWidget, true, getContext(), null, bgcolor, fgcolor, IconShapeType.PREVIEW_SHAPE)));
            dockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, googleWidget, true, getContext(), null, bgcolor, fgcolor, IconShapeType.PREVIEW_SHAPE)));
            dockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, musicWidget, true, getContext(), null, bgcolor, fgcolor, IconShapeType.PREVIEW_SHAPE)));
            dockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, weatherWidget, true, getContext(), null, bgcolor, fgcolor, IconShapeType.PREVIEW_SHAPE)));

            binding.selectRv.post(() -> {
                wallpaperPreviewDockDrawables.clear();
                wallpaperPreviewDockDrawables.addAll(dockDrawables);
            });
            // Posts run in order, so the dock drawables are in place before this task's
            // notifyDataSetChanged rebinds the wallpaper preview.
            PreviewSetupTask task = new PreviewSetupTask(this, internalApps, wallpaperApps);
            binding.selectRv.post(task);

            // Any exception above skips the posts. Then the internal preview still shows its four
            // fixed dock icons, and the wallpaper preview shows no dock drawables.
            loaded = true;
        } catch (Exception e) {
            // previews stay empty when loading fails
        }
    }

    /**
     * Plain holder; the bound view is reached through itemView.
     */
    static class PreviewItem extends RecyclerView.ViewHolder {

        public PreviewItem(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Preview grid adapter: positions 0-3 are dock slots, later positions show infos[position -
     * 4]. For example, 6 favourites give 10 items, and position 7 shows infos[3].
     */
    final class PreviewAdapter extends RecyclerView.Adapter<PreviewItem> {
        /**
         * Starts empty, so until setupInfos runs only the four dock slots exist.
         */
        private final ArrayList infos = new ArrayList();

        @Override
        public final int getItemCount() {
            // 4 dock apps
            return infos.size() + 4;
        }

        @Override
        public final void onBindViewHolder(@NonNull PreviewItem holder, int position) {
            BubbleTextView btv = (BubbleTextView)holder.itemView;

            ViewGroup.LayoutParams lp = btv.getLayoutParams();
            if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btv.mNoSelectedState = true;
            // Each cell is a quarter of the card width, matching the grid's four columns;
            // itemWidth 480 gives 120px cells. This reads the fragment's adapter, which
            // onCreateView creates.
            lp.width = adapter.itemWidth/4;
            lp.height = adapter.itemWidth/4;
            btv.setTextVisibility(false);

            if (position < 4) {
                Drawable icon = null;
                // Identity check: the internal preview uses four fixed drawables, while the
                // wallpaper one uses the posted rendered widgets.
                if (this == internalPreviewAdapter) {
                    int icon_id;
                    switch (position) {
                        case 0: icon_id = R.drawable.launcher; break;
                        case 1: icon_id = R.drawable.dialer; break;
                        case 2: icon_id = R.drawable.browser_chrome; break;
                        // Default shares case 3 so icon_id is always assigned; only positions 0-3
                        // reach this switch.
                        default:
                        case 3: icon_id = R.drawable.gallery; break;
                    }
                    icon = getResources().getDrawable(icon_id);
                    btv.applyCompoundDrawables(icon);
                } else {
                    // then we only have these fake ones
                    if (wallpaperPreviewDockDrawables.size() > position) {
                            // Reached only once the posted list holds this slot; before that, no
                            // icon is applied to the slot.
                            icon = wallpaperPreviewDockDrawables.get(position);
                        btv.applyCompoundDrawables(icon);
                    }
                }
            } else {
                // Offset by the four dock slots.
                btv.applyFromApplicationInfo((AppInfo) infos.get(position - 4));
            }

            // smaller icons for the preview
            btv.updateIconScale(0.6f);
        }

        @NonNull
        @Override
        public final PreviewItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The preview_app root must be a BubbleTextView, since onBindViewHolder casts itemView
            // to it.
            return new PreviewItem((BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.preview_app, parent, false));
        }

        /**
         * Replaces the whole list, then rebinds every card grid that uses this adapter;
         * PreviewSetupTask calls it.
         */
        public final void setupInfos(List<AppInfo> apps) {
            infos.clear();
            infos.addAll(apps);

            notifyDataSetChanged();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ThemeSelectItemLayoutBinding itemBinding;

        public Holder(ThemeSelectItemLayoutBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }
    }

    /**
     * Static, so it reaches fragment state only through themeFragment.
     */
    final static class Adapter extends RecyclerView.Adapter<Holder> {
        int itemWidth;
        int itemHeight;
        int leftGap;
        final ThemeSelectFragment themeFragment;

        /**
         * Sizes are computed once here; onCreateView builds a new Adapter, so a recreated view
         * measures again.
         */
        public Adapter(ThemeSelectFragment frag, RecyclerView rv) {
            themeFragment = frag;
            itemWidth = itemHeight = leftGap =0;

            rv.setLayoutManager(new LinearLayoutManager(frag.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(this);

            // Without a context all sizes stay 0, so cards and preview cells bind at zero size.
            if (frag.getContext() != null) {
                DisplayMetrics dm = frag.getResources().getDisplayMetrics();

                // Factor choice: 0.48 by default, 0.45 when the long side is under 2000px (this
                // also halves selectTheme's top margin), 0.55 on tablets, and 0.3 in landscape,
                // which overrides both.
                float factor = 0.48f;
                if (Math.max(dm.widthPixels, dm.heightPixels) < 2000) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frag.binding.selectTheme.getLayoutParams();
                    lp.topMargin /= 2;

                    frag.binding.selectTheme.setLayoutParams(lp);
                    factor = 0.45f;
                }
                if (frag.getResources().getBoolean(R.bool.is_tablet)) {
                    factor = 0.55f;
                }

                if (frag.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    factor = 0.3f;
                    // Landscape example: shorter side 1080 gives itemWidth 324, and a 2340px width
                    // gives leftGap (2340 - 648) / 3 = 564, centring two cards with three equal
                    // gaps.
                    itemWidth = (int) (factor * (float)Math.min(dm.widthPixels, dm.heightPixels)); //at least when nav bar becomes a problem
                    itemHeight = (int) (itemWidth*1.777f + Utilities.pxFromDp(64, frag.getResources().getDisplayMetrics())); //gap for the text
                    leftGap = (dm.widthPixels-(itemWidth*2))/3;
                } else {
                    // In portrait the factor only shapes itemHeight, because itemWidth is
                    // recomputed below; 1080 × 0.48 = 518, then 518 × 1.777 plus 64dp (192px at
                    // density 3) = 1112.
                    itemWidth = (int) (factor * (float)Math.min(dm.widthPixels, dm.heightPixels)); //at least when nav bar becomes a problem
                    itemHeight = (int) (itemWidth*1.777f + Utilities.pxFromDp(64, frag.getResources().getDisplayMetrics())); //gap for the text
                    leftGap = (int) Utilities.pxFromDp(12, dm);
                    //lock itemWidth at 100% px for math reasons
                    itemWidth = (Math.min(dm.widthPixels, dm.heightPixels)-(leftGap*3))/2; //at least when nav bar becomes a problem
                }
            }

            Utilities.pxFromDp(8, frag.getActivity().getResources().getDisplayMetrics());
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // if first, do from the left
                    int pos = parent.getChildAdapterPosition(view);
                    // The first card gets leftGap on its left, the second card gets leftGap on its
                    // right, and every other right edge gets leftGap/2.
                    outRect.left = (pos == 0) ? leftGap : 0;
                    outRect.right = (pos == 1) ? leftGap : leftGap/2;
                }
            });
        }

        /**
         * Cards follow themeInfoList.
         */
        @Override
        public final int getItemCount() {
            return themeFragment.themeInfoList.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull Holder holder, int position) {
            // Card size is applied only when the inflated view already has params.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp !=null ) {
                lp.width = itemWidth;
                lp.height = itemHeight;
            }
            ThemeSelectItemLayoutBinding bind = holder.itemBinding;

            //set icon dimens
            lp = bind.themeIv.getLayoutParams();
            if (null !=lp) {
                lp.width = itemWidth;
                // Image height keeps the 1.777 ratio used for the card, plus 16dp.
                lp.height = (int) (itemWidth*1.777f + Utilities.pxFromDp(16, themeFragment.getResources().getDisplayMetrics())); //a little extra to show off
            }

            ThemeSelectFragment.ThemeInfo item = themeFragment.themeInfoList.get(position);
            // Four columns match the quarter-width cells; reverseLayout true starts the grid from
            // the bottom, so dock slots 0-3 form the bottom row.
            GridLayoutManager glm = new GridLayoutManager(themeFragment.getContext(), 4, GridLayoutManager.VERTICAL, true);
            bind.themePreviewRv.setLayoutManager(glm);
            // Any package other than the wallpaper one falls back to the internal preview.
            bind.themePreviewRv.setAdapter(item.themePkg.equals("com.model.creative.launcher.wallpaper_adapter") ? themeFragment.wallpaperPreviewAdapter : themeFragment.internalPreviewAdapter);
            // getIdentifier returns 0 for an unknown name, and then the image is left unchanged.
            int launcherRes = themeFragment.getResources().getIdentifier(item.iconId, "drawable", "com.model.creative.launcher");
            if (launcherRes > 0) bind.themeIv.setImageResource(launcherRes);
            bind.themeCheckTv.setText(item.titleId);
            // The background, image and check mark all mirror whether this card is the selected
            // one.
            bind.themeSelectBg.setSelected((position == themeFragment.selected));
            bind.themeIv.setSelected((position == themeFragment.selected));
            bind.themeCheckIv.setChecked((position == themeFragment.selected));

            bind.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because a recycled holder's bound
                    // position can be stale; rebinding all cards moves the highlight.
                    themeFragment.selected = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

        }

        @NonNull
        @Override
        public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds the view itself.
            ThemeSelectItemLayoutBinding bind = DataBindingUtil.inflate(LayoutInflater.from(themeFragment.getContext()), R.layout.theme_select_item_layout, parent, false);
            return new Holder(bind);
        }
    }

}
