/*
 * Shows a horizontal category strip and a two-column video grid, both backed by Realm.
 * onViewCreated opens the default Realm, initialising it first if needed, and loads enabled
 * categories ordered by position. It then builds a CategoryAdapter and hands it two callbacks,
 * onLoadNew and recyclerClick. Each callback queries the videos of a category id and installs a
 * new VideoAdapter on the grid. Swipe-to-refresh posts a RefreshEvent and notifies the current
 * video adapter. The Realm stays open from onViewCreated until onDestroyView, where it is closed
 * and the view cache is cleared.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.ids.ViewIds;
import app.gallery.list.CategoryAdapter;
import app.gallery.list.VideoAdapter;
import app.view.ids.data.model.VideoCategory;
import app.view.ids.model.entity.VideoItem;
import app.main.ui.events.RefreshEvent;
import app.main.ui.listeners.LoadNewCallback;
import app.main.ui.listeners.RecyclerClickHandler;

import com.galvarix.mbitmaster.MyApp;
import com.galvarix.mbitmaster.R;

import d.c.a.a.k_2;
import com.galvarix.mbitmaster.myutility.Utils;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmError;

import java.util.HashMap;

/**
 * A simple [Fragment] subclass.
 */
public final class VideoFragment extends Fragment {

    /**
     * Both callbacks are created in onViewCreated and passed to the CategoryAdapter. Each one
     * replaces videoAdapter rather than updating it.
     */
    public RecyclerClickHandler recyclerClick;
    public LoadNewCallback onLoadNew;

    /**
     * Null until one of the callbacks has built an adapter for a category's videos.
     */
    public VideoAdapter videoAdapter;


    // realm
    public Realm realm;

    public GridLayoutManager videoLayoutManager;


    public CategoryAdapter categoryAdapter;

    public GridLayoutManager categoryLayoutManager;


    /**
     * The latest results from onLoadNew. Its change listener stops the spinner and notifies
     * videoAdapter.
     */
    public RealmResults<VideoItem> newResults;

    public final Realm getRealm() {
        return this.realm;

    }

    public final VideoAdapter getVideoAdapter() {
        return this.videoAdapter;
    }

    /**
     * Enabled categories, or null if the query threw. A null here makes onViewCreated end with
     * IllegalStateException.
     */
    public RealmResults<VideoCategory> categoryResults;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_mvideo, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        Context context;

        // getDefaultInstance throws IllegalStateException when no default configuration exists
        // yet. That case runs Utils.initRealm and then asks again. The RealmError path does the
        // same after logging.
        try {
            this.realm = Realm.getDefaultInstance();
        } catch (IllegalStateException e) {
            context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            Utils.initRealm(context);
            this.realm = Realm.getDefaultInstance();
        } catch (RealmError e) {
            e.printStackTrace();
            context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            Utils.initRealm(context);
            this.realm = Realm.getDefaultInstance();
        }

        Realm currentRealm = this.realm;


        RealmResults<VideoCategory> results;
        try {
            // Sorts by POSITION ascending and keeps rows with ENABLE equal to 1. Enabled positions
            // 3, 1, 2 come back as 1, 2, 3, and disabled rows are dropped.
            RealmQuery<VideoCategory> query = currentRealm.where(VideoCategory.class);
            query.sort("POSITION", Sort.ASCENDING);
            query.equalTo("ENABLE", 1);
            results = query.findAll();
        } catch (Exception e) {
            e.printStackTrace();
            results = null;
        }

        this.categoryResults = results;

        // Arguments are span count 2 and orientation 1 (RecyclerView.VERTICAL), not reversed,
        // giving a two-column grid. The category manager uses 1 span and orientation 0
        // (HORIZONTAL), a single scrolling row.
        this.videoLayoutManager = new GridLayoutManager(this.getContext(), 2, 1, false);

        RecyclerView videoRecyclerView = (RecyclerView) this.findCachedViewById(ViewIds.rv_video);
        videoRecyclerView.setLayoutManager(this.videoLayoutManager);
        this.categoryLayoutManager = new GridLayoutManager(this.getContext(), 1, 0, false);
        RecyclerView categoryRecycleView = (RecyclerView) this.findCachedViewById(ViewIds.rv_catagory);
        categoryRecycleView.setLayoutManager(this.categoryLayoutManager);
        // Found straight from the view rather than the cache. Refreshing starts true, so the
        // spinner shows until video results arrive.
        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting is skipped when the component returns no event manager.
                k_2 eventManager = MyApp.getInstance().getComponent().getEventManager();
                if (eventManager != null) {
                    eventManager.a(new RefreshEvent());
                }

                swipeRefresh.setRefreshing(false);
                VideoFragment.this.getVideoAdapter().notifyDataSetChanged();
            }
        });


        // Loads a category's videos. A null result throws NullPointerException. The spinner stops
        // at once only when the result is non-empty; otherwise it waits for the change listener.
        this.onLoadNew = new LoadNewCallback() {
            @Override
            public void onLoadNew(int id) {
                Log.e("----------", "---------onLoadNew----id-----------" + id);
                VideoFragment fragment = VideoFragment.this;
                RealmResults<VideoItem> loaded = Utils.findCategoryVideos(fragment.getRealm(), id);
                if (loaded == null) {
                    throw new NullPointerException();
                }
                fragment.newResults = loaded;

                if (VideoFragment.this.newResults.size() != 0) {
                    swipeRefresh.setRefreshing(false);
                }

                RealmResults<VideoItem> observedResults = VideoFragment.this.newResults;

                // On every change to these results, stops the spinner and redraws the current
                // video adapter.
                RealmChangeListener<RealmResults<VideoItem>> listener = new RealmChangeListener<RealmResults<VideoItem>>() {
                    @Override
                    public void onChange(RealmResults<VideoItem> videoItems) {
                        swipeRefresh.setRefreshing(false);
                        Log.e("addChangeListener ", "------1---------realResultNew home catagory Data Notofy changes");
                        VideoFragment.this.getVideoAdapter().notifyDataSetChanged();
                    }
                };

                observedResults.addChangeListener(listener);

                VideoFragment owner = VideoFragment.this;

                // A null context throws inside the try, is caught below and only logged, so the
                // previous adapter stays on the grid.
                try {
                    if (owner.newResults != null) {
                        RealmResults<VideoItem> videoItems = owner.newResults;
                        Context ownerContext = owner.getContext();
                        if (ownerContext == null) {
                            throw new NullPointerException();
                        }
                        owner.videoAdapter = new VideoAdapter(videoItems, true, ownerContext, owner.realm);
                        RecyclerView videoRecycleView = (RecyclerView) owner.findCachedViewById(ViewIds.rv_video);
                        videoRecycleView.setAdapter(owner.videoAdapter);
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        // Runs the same query as onLoadNew but attaches the logging-only CategoryChangeListener
        // and leaves the spinner alone. Null results leave the current adapter in place.
        this.recyclerClick = new RecyclerClickHandler() {
            @Override
            public void onItemClick(int id) {
                RealmResults<VideoItem> videoItemResult = Utils.findCategoryVideos(VideoFragment.this.getRealm(), id);

                if (videoItemResult != null) {
                    videoItemResult.addChangeListener(CategoryChangeListener.INSTANCE);
                }

                if (videoItemResult != null) {
                    VideoFragment fragment = VideoFragment.this;
                    Context fragmentContext = fragment.getContext();
                    if (fragmentContext == null) {
                        throw new NullPointerException();
                    }
                    fragment.videoAdapter = new VideoAdapter(videoItemResult, true, fragmentContext, VideoFragment.this.getRealm());
                    RecyclerView videoRecycleView = (RecyclerView) VideoFragment.this.findCachedViewById(ViewIds.rv_video);
                    videoRecycleView.setAdapter(VideoFragment.this.getVideoAdapter());
                }
            }
        };
        // Both the context and the category results must be present before the category adapter
        // can be built.
        Context adapterContext = this.getContext();
        if (adapterContext == null) {
            throw new NullPointerException();
        }

        RealmResults<VideoCategory> categories = this.categoryResults;
        if (categories == null) {
            throw new IllegalStateException("Required value was null.");
        }

        this.categoryAdapter = new CategoryAdapter(adapterContext, categories, true, this.recyclerClick, this.onLoadNew);
        RecyclerView categoryListView = (RecyclerView) this.findCachedViewById(ViewIds.rv_catagory);
        categoryListView.setAdapter(this.categoryAdapter);

    }



    /**
     * A stateless listener that only logs. The shared INSTANCE is the one object attached to every
     * result set in recyclerClick.
     */
    public static final class CategoryChangeListener<T> implements OrderedRealmCollectionChangeListener<T> {
        public static final CategoryChangeListener INSTANCE = new CategoryChangeListener<>();

        @Override
        public void onChange(T results, OrderedCollectionChangeSet changeSet) {
            Log.e("addChangeListener ", "video catagory Data Notofy changes");
        }
    }

    /**
     * Raw map from boxed view id to View, filled by findCachedViewById and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view for id, or looks it up under getView() and caches it. Returns null
     * before the view exists. A null lookup is stored but is retried on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Clears the cache so a recreated view does not get old views. Then closes the Realm opened in
     * onViewCreated, after which results read from it cannot be used.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
        this.realm.close();

    }
}
