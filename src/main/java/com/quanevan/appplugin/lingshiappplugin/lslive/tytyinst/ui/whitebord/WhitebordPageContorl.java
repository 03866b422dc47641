/*
 * Drives the whiteboard page-turn controls. It records the current and total page from the caller,
 * decides whether the page bar is shown, writes the page label and sets whether the previous and
 * next buttons are clickable. The public view fields must be assigned before any update method
 * runs, since the update paths touch them. setPageCount is the shared first step of both update
 * entry points, and updatePageBtnStatus then reads the counts it stored. Lesson numbers are only
 * stored and returned.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

public class WhitebordPageContorl {

	/**
	 * When false, setPageCount hides the page controls and returns before the label and the
	 * listener.
	 */
	private boolean isOwner;
	public ColorFiltImageView previousPage;
	public ColorFiltImageView nextPage;
	public TextView curPageIndexTv;
	public TextView pagesText;
	public ViewGroup pageslayout;
	public ViewGroup dragPagesLayout;
	public LinearLayout wbLessonNumberLl;
	public ColorFiltImageView closeBoard;
	/**
	 * Zero-based: the label shows it plus one, and the last page is the one where it plus one
	 * equals the total.
	 */
	private int mCurrentPageNum = 0;
	private int mTotalPageNum = 0;
	private int mCurrentLessonNum = 0;
	private int mTotalLessonNum = 0;
	private PageCountChangeListener mPageCountChangeListener;
	public void setPageCountChangeListener(PageCountChangeListener
										   pageCountChangeListener){
		mPageCountChangeListener = pageCountChangeListener;
	}

	public void setIsOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}





	/**
	 * Toggles only the two containers, while setPagesLayoutVisibility also toggles both buttons.
	 */
	public void setVisibility(int visibility) {
		dragPagesLayout.setVisibility(visibility);
		pageslayout.setVisibility(visibility);
	}

	public void setPageMode(boolean showPageBtn) {
		if(showPageBtn){
			setVisibility(View.VISIBLE);
		}
		else{
			setVisibility(View.GONE);
		}
	}

	public void updatePagesUI(TEduBoardSubview.eBoardMode currentMode, int totalPage, int curPage, boolean ownSalientAuth, boolean previousNextBtnStateKeep) {
		setPageCount(currentMode, totalPage, curPage, ownSalientAuth);
		updatePageBtnUI(ownSalientAuth);
	}

	/**
	 * Counts are stored before any early return, so later button updates use them even when the
	 * bar is hidden. With 0 pages and no salient auth, Staff mode still shows the bar with the
	 * labels "1" and "/0". Any mode other than White or Staff hides the bar and returns.
	 */
	public void setPageCount(TEduBoardSubview.eBoardMode currentMode, int totalPage, int curPage, boolean ownSalientAuth){
		mCurrentPageNum = curPage;
		mTotalPageNum = totalPage;
		if(!this.isOwner){
			setPagesLayoutVisibility(View.GONE);
			return;
		}

		// 白板或五线谱模式总是显示翻页；其它模式下无页且无权限时隐藏
			if(currentMode == TEduBoardSubview.eBoardMode.White || currentMode == TEduBoardSubview.eBoardMode.Staff){

			}
			else if(mTotalPageNum < 1 && !ownSalientAuth){
				setPagesLayoutVisibility(View.GONE);
				return;
			}

		setPagesLayoutVisibility(View.VISIBLE);

		// For curPage 2 of 5 the labels read "3" and "/5".
		curPageIndexTv.setText(String.format("%d", (curPage + 1)));

		pagesText.setText(String.format("/%d", totalPage));

		// Reached only on the visible path, so the listener must be set before an owner update
		// gets here.
		mPageCountChangeListener.pageCountChange();

	}

	public void setPagesLayoutVisibility(int visibility){
		dragPagesLayout.setVisibility(visibility);
		pageslayout.setVisibility(visibility);

		nextPage.setVisibility(visibility);
		previousPage.setVisibility(visibility);
	}

	/**
	 * Only ever enables the buttons, and it leaves them unchanged when there are no pages and no
	 * salient auth.
	 */
	public void updatePageBtnUI(boolean salientAuth) {
		if(mTotalPageNum <= 0 && !salientAuth){
			return;
		}

		previousPage.setClickable(true);
		nextPage.setClickable(true);
	}

	public void updatePageBtnStatus(TEduBoardSubview.eBoardMode currentMode, int totalPage, int curPage, boolean ownSalientAuth, boolean isShowActionToolsBar, boolean previousNextBtnStateKeep){
		setPageCount(currentMode, totalPage, curPage, ownSalientAuth);
		updatePageBtnStatus(isShowActionToolsBar, previousNextBtnStateKeep);
	}


	//当前页如果为第一页，就把上一页点击事件设置无效，如果当前页为最后一页，就把下一页点击事件设置为无效
	public void updatePageBtnStatus(boolean isShowActionToolsBar, boolean previousNextBtnStateKeep) {

		// With 0 or 1 pages both buttons stay clickable. For 5 pages, page 0 with the toolbar
		// hidden disables previous, and page 4 without previousNextBtnStateKeep disables next.
		if (mTotalPageNum > 1) {

			if ((mCurrentPageNum == 0) && !isShowActionToolsBar) {
				previousPage.setClickable(false);
			}
			else {
				previousPage.setClickable(true);
			}
			if (((mCurrentPageNum + 1) == mTotalPageNum) && !previousNextBtnStateKeep) {
				nextPage.setClickable(false);
			}
			else {
				nextPage.setClickable(true);
			}
		}
		else {
			nextPage.setClickable(true);
			previousPage.setClickable(true);
		}
	}

	public int getCurrentPageNum() {
		return mCurrentPageNum;
	}



	public int getCurrentLessonNum() {
		return mCurrentLessonNum;
	}

	public void setCurrentLessonNum(int mCurrentLessonNum) {
		this.mCurrentLessonNum = mCurrentLessonNum;
	}

	public int getTotalLessonNum() {
		return mTotalLessonNum;
	}

	public void setTotalLessonNum(int mTotalLessonNum) {
		this.mTotalLessonNum = mTotalLessonNum;
	}

	public void updatePagesUI(int totalPage, int curPage) {
	}

	/**
	 * Called after each page-count update that leaves the bar visible.
	 */
	public interface PageCountChangeListener{
		void pageCountChange();
	}
}
