/*
 * Adapts the decoder's possible-point callback to a ViewfinderView, forwarding each reported point
 * to addPossibleResultPoint so it appears on a later frame.
 */
package com.alrefen.android.scanner.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultAdapter implements ResultPointCallback {

  private final ViewfinderView view;

  public ViewfinderResultAdapter(ViewfinderView view) {
    this.view = view;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    view.addPossibleResultPoint(point);
  }

}
