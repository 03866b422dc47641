/*
 * Overlays small marker images on this layout and recycles them through a per-type pool. addImage
 * places a view of a given type centred on a point and files it under that type and a key packed
 * from a measure index and a trigger index. clearImagesInRange and clearImages hide those views,
 * detach them and push them onto a per-type free queue, and addImage takes views from that queue
 * before creating new ones. clear instead drops every child and both maps, so pooled views are
 * thrown away. A bitmap is set only when a view is first created, so a pooled view keeps the
 * bitmap of its type.
 */
package com.quanevan.music.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanevan.music.controller.MusicResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class CheckView extends RelativeLayout {

    /**
     * Views now on screen, keyed by type, then by the packed key (measureIndex << 8) +
     * triggerIndex, then listed in the order they were added under that key.
     */
    Map<Integer, Map<Integer, ArrayList<ImageView>>> m_mapUsingImage;
    /**
     * Detached, invisible views per type waiting for reuse; a type's queue is created the first
     * time that type is cleared.
     */
    Map<Integer, Queue<ImageView>> m_mapFreeImage;

    RelativeLayout m_relativeLayout;
    Context m_context;

    public CheckView(Context context) {
        super(context);
        m_context = context;
        // The layout is this view itself, so every added image becomes a direct child of it.
        m_relativeLayout = this;
        m_mapUsingImage = new HashMap<Integer, Map<Integer, ArrayList<ImageView>>>();
        m_mapFreeImage = new HashMap<Integer, Queue<ImageView>>();
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
        m_relativeLayout = this;
        m_mapUsingImage = new HashMap<Integer, Map<Integer, ArrayList<ImageView>>>();
        m_mapFreeImage = new HashMap<Integer, Queue<ImageView>>();
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_context = context;
        m_relativeLayout = this;
        m_mapUsingImage = new HashMap<Integer, Map<Integer, ArrayList<ImageView>>>();
        m_mapFreeImage = new HashMap<Integer, Queue<ImageView>>();
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        m_context = context;
        m_relativeLayout = this;
        m_mapUsingImage = new HashMap<Integer, Map<Integer, ArrayList<ImageView>>>();
        m_mapFreeImage = new HashMap<Integer, Queue<ImageView>>();
    }

    /**
     * The size comes from MusicResource.getImageInfo(type) scaled by ratio, and x and y give the
     * image centre in this layout's pixels. measureTriggerIndex must stay within 0..255 so that
     * clearImagesInRange can split the key back into its two parts.
     */
    public void addImage(int measureIndex, int measureTriggerIndex, int type, float x, float y, float ratio) {
        ImageView imageView = null;

        // Takes the oldest pooled view of this type; it was made invisible when pooled, so it is
        // shown again here.
        if (m_mapFreeImage.containsKey(type)) {
            Queue<ImageView> queue = m_mapFreeImage.get(type);
            if (queue != null && queue.size() > 0) {
                imageView = queue.poll();
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // Fetched even when a pooled view is reused, because width and height come from it.
        CorrectImageInfo ci = MusicResource.getImageInfo(type);

        if (imageView == null) {
            imageView = new ImageView(m_context);
            imageView.setImageBitmap(ci.m_bitmap);
        }

        m_relativeLayout.addView(imageView);

        int width = ci.m_width;
        int height = ci.m_height;
        width = (int) (width * ratio);
        height = (int) (height * ratio);

        // Lower types get a higher Z and draw on top: type 2 gets Z 8, while type 4 gets Z 6.
        imageView.setZ(10 - type);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // The margins move the top-left corner so the image is centred on (x, y). For example, a
        // bitmap 40 pixels wide at ratio 1.5 becomes 60 wide, and x = 100 gives leftMargin 100 -
        // 30 = 70.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        marginParams.leftMargin = (int) x - width / 2;
        marginParams.topMargin = (int) y - height / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(marginParams);
        imageView.setLayoutParams(params);

        { // 记录每个使用的对象
            if (!m_mapUsingImage.containsKey(type)) {
                HashMap<Integer,ArrayList<ImageView>> mapTemp = new HashMap<Integer,ArrayList<ImageView>>();
                m_mapUsingImage.put(type, mapTemp);
            }
            Map<Integer, ArrayList<ImageView>> mapList = m_mapUsingImage.get(type);
            // Example: measure 3 and trigger 5 give 3 * 256 + 5 = 773.
            int index = (measureIndex << 8) + measureTriggerIndex;
            if (!mapList.containsKey(index)) {
                ArrayList<ImageView> list = new ArrayList<ImageView>();
                mapList.put(index, list);
            }
            ArrayList<ImageView> list = mapList.get(index);
            list.add(imageView);
        }
    }

    /**
     * Recycles views whose measure lies in attachMeasureStart..attachMeasureEnd, inclusive at both
     * ends. The trigger index must also equal attachIndex, or any trigger matches when attachIndex
     * is -1.
     */
    public void clearImagesInRange(int attachMeasureStart, int attachMeasureEnd, int attachIndex) {
        ArrayList<Integer> listTemp = new ArrayList<Integer>();

        for (Map.Entry<Integer, Map<Integer, ArrayList<ImageView>>> entry : m_mapUsingImage.entrySet()) {
            int typeIndex = entry.getKey();

            // Makes sure the free queue exists before any view of this type is pushed onto it.
            if (!m_mapFreeImage.containsKey(typeIndex)) {
                LinkedList<ImageView> linkedList = new LinkedList<ImageView>();
                m_mapFreeImage.put(typeIndex, linkedList);
            }
            Queue<ImageView> queue = m_mapFreeImage.get(typeIndex);
            listTemp.clear();

            Map<Integer, ArrayList<ImageView>> listView = entry.getValue();
            for (Map.Entry<Integer, ArrayList<ImageView>> mergeEntry : listView.entrySet()) {
                int mergeIndex = mergeEntry.getKey();
                // Splits the key back apart: 773 >> 8 = 3 is the measure and 773 & 0xFF = 5 is the
                // trigger.
                int measureIndex = mergeIndex >> 8;
                if (attachMeasureStart <= measureIndex && measureIndex <= attachMeasureEnd) {
                    int entryAttachIndex = mergeIndex & 0xFF;
                    if (attachIndex == -1 || attachIndex == entryAttachIndex) {
                        listTemp.add(mergeIndex);

                        ArrayList<ImageView> imageViewList = mergeEntry.getValue();
                        if (imageViewList != null) {
                            for (int i = 0; i < imageViewList.size(); i++) {
                                ImageView imageView = imageViewList.get(i);
                                imageView.setVisibility(View.INVISIBLE);
                                queue.add(imageView);
                                // Detaching lets addImage add the view again later, because adding
                                // a view that still has a parent throws.
                                m_relativeLayout.removeView(imageView);
                            }
                        }
                    }
                }
            }

            { // 移除
                // Keys are removed only after the loop, since removing from listView while walking
                // its entrySet would throw ConcurrentModificationException.
                for (int i = 0; i < listTemp.size(); i++) {
                    listView.remove(listTemp.get(i));
                }
                listTemp.clear();
            }

        }


    }

    /**
     * Recycles every view on screen; type entries stay in m_mapUsingImage, each with an emptied
     * inner map.
     */
    public void clearImages() {
        for (Map.Entry<Integer, Map<Integer, ArrayList<ImageView>>> entry : m_mapUsingImage.entrySet()) {
            int typeIndex = entry.getKey();

            if (!m_mapFreeImage.containsKey(typeIndex)) {
                LinkedList<ImageView> linkedList = new LinkedList<ImageView>();
                m_mapFreeImage.put(typeIndex, linkedList);
            }
            Queue<ImageView> queue = m_mapFreeImage.get(typeIndex);

            { // 移除UI对象
                Map<Integer, ArrayList<ImageView>> listView = entry.getValue();
                for (Map.Entry<Integer, ArrayList<ImageView>> mergeEntry : listView.entrySet()) {
                    ArrayList<ImageView> imageViewList = mergeEntry.getValue();
                    if (imageViewList != null) {
                        for (int i = 0; i < imageViewList.size(); i++) {
                            ImageView imageView = imageViewList.get(i);
                            imageView.setVisibility(View.INVISIBLE);
                            queue.add(imageView);
                            m_relativeLayout.removeView(imageView);
                        }
                    }
                }

                // The inner map is emptied after its loop ends, for the same reason removal waits
                // in clearImagesInRange.
                listView.clear();
            }

        }
    }

    /**
     * Unlike clearImages, nothing is pooled here: all children and both maps are dropped, so the
     * next addImage creates fresh views.
     */
    public void clear() {
        m_relativeLayout.removeAllViews(); // 移除所有UI对象
        m_mapUsingImage.clear();
        m_mapFreeImage.clear();
    }

}
