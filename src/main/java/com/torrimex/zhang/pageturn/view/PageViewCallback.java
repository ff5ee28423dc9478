/*
 * Adapts PageCurlView to RenderCallback: flip checks go to the view, and a finished flip notifies
 * the view's listener and then its reader.
 */
package com.torrimex.zhang.pageturn.view;

import com.torrimex.zhang.pageturn.core.anim.RenderCallback;

class PageViewCallback implements RenderCallback {
  
  final PageCurlView view;
  
  
  PageViewCallback(PageCurlView view) {
    this.view = view;
  }
  
  @Override
  public boolean canFlipPrev() {
    return view.canFlipPrev();
  }

  @Override
  public boolean canFlipNext() {
	return view.canFlipNext();
  }

  @Override
  public void flipFinished() {
	view.callback.onPageTurned();
	view.reader.onFlipFinished();
    
  }

}
