/*
 * Builds media grid items for group content. createCell looks up the shared views into a new
 * GroupContentCell: cover, titles, description, red dots, flag, lock and more button. It also
 * makes the action view invisible. createViewCover inflates grid_cell_media, runs createCell, adds
 * the exercise, video, age, lesson-count and index views, sets the skin-aware exercise and video
 * labels, and tags the view with the cell.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;

public class GroupContentCell extends BaseGridCell {
    public IndexView indexView;

    public static View createViewCover(LayoutInflater inflater, ViewGroup viewGroup) {
        View cell_view = inflater.inflate(R.layout.grid_cell_media, viewGroup, false);

        GroupContentCell cell = createCell(cell_view);

        cell.photo.setVisibility(View.VISIBLE);
        // flagViw may be missing from this layout, so it is hidden only when present.
        if (cell.flagViw != null) {
            cell.flagViw.setVisibility(View.GONE);
        }
        cell.canTestView = cell_view.findViewById(R.id.can_test_view);
        cell.hasExercise = cell_view.findViewById(R.id.book_base_has_exercise);
        cell.hasVideo = cell_view.findViewById(R.id.book_base_has_video);
        cell.mAgeTv = cell_view.findViewById(R.id.age_range_tv);
        cell.redDotBig = cell_view.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = cell_view.findViewById(R.id.grid_item_red_dotonly);
        cell.tvLessonCount = cell_view.findViewById(R.id.tv_lecture_total);
        cell.indexView = cell_view.findViewById(R.id.index);

        // Labels come from SkinResourcesUtils, so they follow the active skin's strings.
        if (cell.hasExercise != null)
            SkinResourcesUtils.setText(cell.hasExercise, R.string.description_yxt);

        // instanceof rejects both a missing view and a view that is not a TextView; only then is
        // the label set.
        if (cell.hasVideo instanceof TextView)
            SkinResourcesUtils.setText((TextView) cell.hasVideo, R.string.description_ysp);

        cell_view.setTag(cell);

        return cell_view;
    }

    protected static GroupContentCell createCell(View cell_view) {
        GroupContentCell cell = new GroupContentCell();

        cell.photo = cell_view.findViewById(R.id.base_cover);
        cell.action = cell_view.findViewById(R.id.grid_cell_action);
        cell.bottomTitle = cell_view.findViewById(R.id.base_title_bottom);
        cell.desc = cell_view.findViewById(R.id.base_title_desc);
        // INVISIBLE rather than GONE keeps the action view's space in the layout.
        cell.action.setVisibility(View.INVISIBLE);
        cell.canTestView = cell_view.findViewById(R.id.can_test_view);
        cell.redDotBig = cell_view.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = cell_view.findViewById(R.id.grid_item_red_dotonly);
        cell.flagViw = cell_view.findViewById(R.id.books_content_flag);
        cell.mLockView = cell_view.findViewById(R.id.lock_view_container);
        cell.mRelatedLockContainer = cell_view.findViewById(R.id.related_video_lock_container);
        cell.mRelatedLockView = cell_view.findViewById(R.id.iv_related_video_view);
        cell.mMoreBtn = cell_view.findViewById(R.id.more_icon);
        return cell;
    }
}
