/*
 * Supplies per-column width arrays for table layouts. Most getTileSizes methods are written for
 * one column count: they return a table only when tileCount equals that count, then pick a set by
 * the value getOrientation reads from the integer resource. The set either splits getContentWidth
 * evenly or gives fixed numbers, most of them offsets of CELL_SIZE, and anything else falls
 * through to a fallback array. Nothing is shared between calls except the constant, and each call
 * builds a new array from a fresh resource and screen-width read. The margin getters follow the
 * same resource value, and checkAllItems is a separate helper that clicks through a DataGrid's
 * list view.
 */
package android.app.ui.label;

import android.app.Activity;
import android.app.ui.AppResources;
import android.content.Context;
import android.framework.util.DensityUtil;
import android.framework.widget.grid.DataGrid;

/**
 * Column widths for the table layouts, chosen by column count and by the
 * value of the orientation integer resource (1 or 0).
 */
public class TileSizes {

    /**
     * Base for the derived tables: offsets and multiples of 160 give the common widths, e.g.
     * CELL_SIZE+40 = 200, CELL_SIZE*2+80 = 400, CELL_SIZE/2+40 = 120 and CELL_SIZE/4+10 = 50.
     * Editing it shifts every table built from it at once, but not the tables written as plain
     * literals such as getTileSizes6k or getTileSizes14.
     */
    private static final int CELL_SIZE=160;

    /**
     * Only a count of 1 is served: resource value 1 returns two entries, each half the content
     * width (360 gives {180, 180}), and resource value 0 returns {160}.
     */
    public static int[] getTileSizes1(Activity activity, int tileCount) {
        if (tileCount==1) {
            // getOrientation is called again by the else-if instead of being kept in a local. Both
            // reads return the same value, so exactly one branch runs for 1 or 0, and neither runs
            // for any other value, which sends control to the fallback below. The same two-test
            // shape repeats in the tables that follow.
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{s, s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE};
            }
        }
        // Reached for any count other than 1 and for a resource value that is neither 1 nor 0.
        return new int[]{0};
    }

    /**
     * Nine fixed columns in both orientations, with content width playing no part in the returned
     * values. Resource 1 yields {200,200,200,400,120,200,400,200,400} and resource 0 yields
     * {130,130,130,300,100,130,300,130,300}.
     */
    public static int[] getTileSizes9(Activity activity, int tileCount) {
        if (tileCount==9) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/9;
                return new int[]{CELL_SIZE+40, CELL_SIZE+40, CELL_SIZE+40, CELL_SIZE*2+80, CELL_SIZE/2+40,
                        CELL_SIZE+40, CELL_SIZE*2+80, CELL_SIZE+40, CELL_SIZE*2+80 };
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE/2+50, CELL_SIZE/2+50, CELL_SIZE/2+50, CELL_SIZE*2-20, CELL_SIZE/2+20,
                        CELL_SIZE/2+50, CELL_SIZE*2-20, CELL_SIZE/2+50,CELL_SIZE*2-20};

            }
        }
        // Fallback for a count other than 9 or a resource value other than 1 and 0.
        return new int[]{0, 0, 0};
    }

    /**
     * Returns the same widths as getTileSizes9 in both orientations, but as separate literals, so
     * editing one table leaves the other as it is.
     */
    public static int[] getTileSizes9b(Activity activity, int tileCount) {
        if (tileCount==9) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/9;
                return new int[]{CELL_SIZE+40, CELL_SIZE+40, CELL_SIZE+40, CELL_SIZE*2+80, CELL_SIZE/2+40,
                        CELL_SIZE+40, CELL_SIZE*2+80, CELL_SIZE+40, CELL_SIZE*2+80 };
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE/2+50, CELL_SIZE/2+50, CELL_SIZE/2+50, CELL_SIZE*2-20, CELL_SIZE/2+20,
                        CELL_SIZE/2+50, CELL_SIZE*2-20, CELL_SIZE/2+50,CELL_SIZE*2-20};

            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Five fixed columns: resource 1 gives {180,120,80,150,150} and resource 0 gives
     * {130,80,50,100,100}. A different count or resource value returns the zero fallback.
     */
    public static int[] getTileSizes5(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+20, CELL_SIZE-40, CELL_SIZE/2,
                        CELL_SIZE-10, CELL_SIZE-10};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-30, CELL_SIZE/2, CELL_SIZE/4+10,
                        CELL_SIZE-60, CELL_SIZE-60};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {220,150,200,60,60} and resource 0 gives {120,100,120,50,50}, the last two
     * columns narrowed by the quarter-size terms (CELL_SIZE/4 is 40).
     */
    public static int[] getTileSizes5b(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                // The trailing comma in the initializer is legal Java and adds no element, so the
                // array still holds five widths.
                return new int[]{CELL_SIZE+60, CELL_SIZE-10, CELL_SIZE+40,
                        CELL_SIZE/4+20, CELL_SIZE/4+20,};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40, CELL_SIZE-60, CELL_SIZE-40,
                        CELL_SIZE/4+10, CELL_SIZE/4+10,};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 splits the content width in two with integer division, so an odd width loses one
     * unit (361 gives {180,180}). Resource 0 gives the fixed pair {160,120}.
     */
    public static int[] getTileSizes2(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{s, s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE,CELL_SIZE - 40};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Resource 1 gives four equal quarters (360 gives 90 each) and resource 0 gives
     * {160,160,120,120}.
     */
    public static int[] getTileSizes4(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{s, s, s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE,CELL_SIZE,CELL_SIZE-40,CELL_SIZE-40};
            }
        }
        return new int[]{0, 0, 0, 0};
    }

    /**
     * Same results as getTileSizes4 for every input, kept as its own method with its own literals.
     */
    public static int[] getTileSizes4b(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{s, s, s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE,CELL_SIZE,CELL_SIZE-40,CELL_SIZE-40};
            }
        }
        return new int[]{0, 0, 0, 0};
    }

    /**
     * Resource 1 widens only the second column, giving {180,220,180,180,180}. Resource 0 gives
     * {120,180,120,120,120}.
     */
    public static int[] getTileSizes5c(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+20,CELL_SIZE+60,CELL_SIZE+20,CELL_SIZE+20,CELL_SIZE+20};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-40};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,220,180,220,60} and resource 0 gives {120,180,120,180,50}, so the
     * fifth column is the narrow one in both.
     */
    public static int[] getTileSizes5d(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+20,CELL_SIZE+60,CELL_SIZE+20,CELL_SIZE+60,CELL_SIZE/4+20};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE/4+10};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Returns exactly what getTileSizes5d returns for every input.
     */
    public static int[] getTileSizes5e(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+20,CELL_SIZE+60,CELL_SIZE+20,CELL_SIZE+60,CELL_SIZE/4+20};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE/4+10};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,350,350,180,250} and resource 0 gives {120,200,200,120,180}, the two
     * middle columns being the widest.
     */
    public static int[] getTileSizes5f(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+20,CELL_SIZE*2+30,CELL_SIZE*2+30,CELL_SIZE+20,CELL_SIZE+90};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+40,CELL_SIZE+40,CELL_SIZE-40,CELL_SIZE+20};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * For five tiles, resource 1 returns three entries of a third of the content width each (360
     * gives {120,120,120}), while resource 0 returns five fixed entries of 120.
     */
    public static int[] getTileSizes5g(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40, CELL_SIZE-40, CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-40};
            }
        }
        return new int[]{0, 0, 0,0,0};
    }

    /**
     * Resource 1 gives {180,220,180,60} and resource 0 gives {120,180,120,50}.
     */
    public static int[] getTileSizes4c(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{CELL_SIZE+20,CELL_SIZE+60,CELL_SIZE+20,CELL_SIZE/4+20};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE-40,CELL_SIZE/4+10};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,200,180,400,400,100} and resource 0 gives {120,150,150,250,250,80}.
     * These are the same numbers getTileSizes6k writes as literals, so only this table follows a
     * change to CELL_SIZE.
     */
    public static int[] getTileSizes6(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{CELL_SIZE+20,CELL_SIZE+40,CELL_SIZE+20,CELL_SIZE*2+80,CELL_SIZE*2+80,CELL_SIZE-60};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE-10,CELL_SIZE-10,CELL_SIZE+90,CELL_SIZE+90,CELL_SIZE/2};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Literal widths that match what getTileSizes6 derives from CELL_SIZE = 160.
     */
    public static int[] getTileSizes6k(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{180,200,180,400,400,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,150,150,250,250,80};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 splits the content width into equal thirds with the remainder dropped, and
     * resource 0 gives {120,180,50}.
     */
    public static int[] getTileSizes3(Activity activity, int tileCount) {
        if (tileCount==3) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE/4+10};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Same results as getTileSizes3 for every input.
     */
    public static int[] getTileSizes3b(Activity activity, int tileCount) {
        if (tileCount==3) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE/4+10};
            }
        }
        return new int[]{0, 0, 0};
    }



    /**
     * For eight tiles, resource 1 returns three thirds of the content width (360 gives 120 each),
     * and resource 0 returns eight columns of 120.
     */
    public static int[] getTileSizes8(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,120,120,120,120,120,120,120};
            }
        }
        return new int[]{0, 0, 0,0,0,0,0,0};
    }

    /**
     * Resource 1 returns three equal thirds. Resource 0 returns seven widths, the first two
     * narrower at 70 and the rest at 120.
     */
    public static int[] getTileSizes7(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{70,70,120,120,120,120,120};
            }
        }
        return new int[]{0, 0, 0,0,0,0,0};
    }

    /**
     * Same as getTileSizes7 except that resource 0 makes all seven columns 120.
     */
    public static int[] getTileSizes7b(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,120,120,120,120,120,120};
            }
        }
        return new int[]{0, 0, 0,0,0,0,0};
    }

    /**
     * Ignores the content width: resource 1 gives two columns of 420 (CELL_SIZE*2+100) and
     * resource 0 gives {160,160}.
     */
    public static int[] getTileSizes2b(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                return new int[]{CELL_SIZE*2+100,CELL_SIZE*2+100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE,CELL_SIZE};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Same results as getTileSizes2b for every input.
     */
    public static int[] getTileSizes2c(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                return new int[]{CELL_SIZE*2+100,CELL_SIZE*2+100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE,CELL_SIZE};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Alternates narrow and wide columns: {180,350,180,350} for resource 1 and {120,250,120,250}
     * for resource 0.
     */
    public static int[] getTileSizes4d(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{CELL_SIZE+20,CELL_SIZE*2+30,CELL_SIZE+20,CELL_SIZE*2+30};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE+90,CELL_SIZE-40,CELL_SIZE+90};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Resource 1 gives {200,180,100,100} and resource 0 gives {130,130,80,50}.
     */
    public static int[] getTileSizes4e(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{CELL_SIZE+40,CELL_SIZE+20,CELL_SIZE-60,CELL_SIZE-60};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-30,CELL_SIZE-30,CELL_SIZE/2,CELL_SIZE/4+10};
            }
        }
        return new int[]{0, 0, 0,0};
    }

    /**
     * Both resource values, 1 and 0, give {220,100}. Only a resource value outside those two, or a
     * count other than 2, reaches the zero pair.
     */
    public static int[] getTileSizes2d(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{ CELL_SIZE+60,CELL_SIZE-60};
            } else if (getOrientation(activity) == 0) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{ CELL_SIZE+60,CELL_SIZE-60};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Unlike the size tables there is no separate fallback: the ternary returns 22 for resource
     * value 1 and 14 for 0 or any other value.
     */
    public static int getBottomMargin(Activity activity) {
        return getOrientation(activity) == 1 ? 22 : 14;
    }

    /**
     * Same rule as getBottomMargin: 25 for resource value 1, and 16 for every other value.
     */
    public static int getTopMargin(Activity activity) {
        return getOrientation(activity) == 1 ? 25 : 16;
    }

    // screen width less a fixed 36 of padding
    public static int getContentWidth(Activity activity) {
        // Every even-split table divides this value with int division, dropping the remainder: 360
        // over 7 columns gives 51 each, 357 in total, leaving 3 unassigned. A screen width below
        // 36 makes the result, and every split derived from it, negative.
        return DensityUtil.getScreenWidthDp(activity)-36;
    }

    /**
     * Resource 1 gives equal thirds of the content width, and resource 0 gives {150,80,120}.
     */
    public static int[] getTileSizes3c(Activity activity, int tileCount) {
        if (tileCount==3) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-10,CELL_SIZE/2,CELL_SIZE-40};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives equal thirds of the content width, and resource 0 gives three columns of
     * 130.
     */
    public static int[] getTileSizes3d(Activity activity, int tileCount) {
        if (tileCount==3) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-30,CELL_SIZE-30,CELL_SIZE-30};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Same results as getTileSizes3d for every input.
     */
    public static int[] getTileSizes3e(Activity activity, int tileCount) {
        if (tileCount==3) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-30,CELL_SIZE-30,CELL_SIZE-30};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * The only table whose two orientations both use the content width. Dividing by tileCount,
     * which must be 1 to get here, returns the whole width as a single column, so 360 gives {360}
     * for resource 1 and 0 alike.
     */
    public static int[] getTileSizes1b(Activity activity, int tileCount) {
        // Declared above the branches so each assigns the same variable. Neither branch runs
        // unless tileCount is 1, so the division never sees a zero count.
        int s;
        if (tileCount==1) {
            if (getOrientation(activity) == 1) {
                s=TileSizes.getContentWidth(activity)/tileCount;
                return new int[]{s};
            } else if (getOrientation(activity) == 0) {
                s=TileSizes.getContentWidth(activity)/tileCount;
                return new int[]{s};
            }
        }
        return new int[]{0};
    }
    /**
     * Fixed widths only: resource 1 gives {300,100} and resource 0 gives {230,80}.
     */
    public static int[] getTileSizes2e(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                return new int[]{CELL_SIZE*2-20,CELL_SIZE-60};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE+70,CELL_SIZE/2};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Resource 1 gives {120,200,400,100} and resource 0 gives {100,150,300,80}, the third column
     * being the widest in both.
     */
    public static int[] getTileSizes4f(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{CELL_SIZE-40,CELL_SIZE+40,CELL_SIZE*2+80,CELL_SIZE-60};
            } else if (getOrientation(activity) == 0) {
                return new int[]{(CELL_SIZE-60),CELL_SIZE-10,CELL_SIZE*2-20,CELL_SIZE/2};
            }
        }
        return new int[]{0, 0, 0,0};
    }

    /**
     * Resource 1 gives {120,200,150,150,180} and resource 0 gives {100,150,120,120,150}.
     */
    public static int[] getTileSizes5h(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                // The multiplication runs before the division: 160*3 = 480, then 480/4 = 120.
                return new int[]{CELL_SIZE*3/4,CELL_SIZE+40,CELL_SIZE-10,CELL_SIZE-10,CELL_SIZE+20};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-60,CELL_SIZE-10,CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-10};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,200,200,200,250,120} and resource 0 gives {130,120,120,120,180,100}.
     */
    public static int[] getTileSizes6b(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{CELL_SIZE+20,CELL_SIZE+40,CELL_SIZE+40,CELL_SIZE+40,CELL_SIZE+90,CELL_SIZE-40};
            } else if (getOrientation(activity) == 0) {
                return new int[]{(CELL_SIZE-30),CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE+20,CELL_SIZE-60};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Resource 1 gives {200,250,200,200,200} and resource 0 gives {120,180,120,120,180}.
     */
    public static int[] getTileSizes5i(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+40,CELL_SIZE+90,CELL_SIZE+40,CELL_SIZE+40,CELL_SIZE+40};
            } else if (getOrientation(activity) == 0) {
                return new int[]{(CELL_SIZE-40),CELL_SIZE+20,CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE+20};
            }
        }
        return new int[]{0, 0};
    }


    /**
     * Resource 1 gives {250,200,200,300,180} and resource 0 gives {180,120,120,200,120}, the first
     * and fourth columns being wider than the rest.
     */
    public static int[] getTileSizes5j(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+90,CELL_SIZE+40,CELL_SIZE+40,CELL_SIZE*2-20,CELL_SIZE+20};
            } else if (getOrientation(activity) == 0) {
                return new int[]{(CELL_SIZE+20),CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE+40,CELL_SIZE-40};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Resource 1 gives {220,100,180,200,400,400,150} and resource 0 gives
     * {150,70,120,150,300,300,120}, where CELL_SIZE-90 makes the narrow second column 70.
     */
    public static int[] getTileSizes7c(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{CELL_SIZE+60,CELL_SIZE-60,CELL_SIZE+20,CELL_SIZE+40,CELL_SIZE*2+80,CELL_SIZE*2+80,CELL_SIZE-10};
            } else if (getOrientation(activity) == 0) {
                return new int[]{(CELL_SIZE-10),CELL_SIZE-90,CELL_SIZE-40,CELL_SIZE-10,CELL_SIZE*2-20,CELL_SIZE*2-20,CELL_SIZE-40};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 splits the content width into seven equal columns (360 gives 51 each, the
     * remainder dropped). Resource 0 gives {120,120,100,200,100,100,100}.
     */
    public static int[] getTileSizes7d(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{s,s,s,s,s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-60,CELL_SIZE+40,CELL_SIZE-60,CELL_SIZE-60,CELL_SIZE-60};
            }
        }
        return new int[]{0, 0, 0,0,0,0,0};
    }

    /**
     * Resource 1 gives five equal fifths (360 gives 72 each) and resource 0 gives
     * {120,120,100,200,100}.
     */
    public static int[] getTileSizes5k(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{s,s,s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-60,CELL_SIZE+40,CELL_SIZE-60};
            }
        }
        return new int[]{0, 0, 0,0,0};
    }

    /**
     * Reads neither the orientation resource nor the content width. A count of 3 gives three
     * columns of 200, and any other count gives two.
     */
    public static int[] getTileSizes3f(Activity activity, int tileCount) {
        if (tileCount==3) {
            return new int[]{(CELL_SIZE+40),(CELL_SIZE+40),(CELL_SIZE+40)};
        }
        return new int[]{(CELL_SIZE+40),(CELL_SIZE+40)};
    }
    /**
     * Resource 1 alternates {230,180} three times and ends with 100. Resource 0 alternates
     * {150,120} and ends with 80.
     */
    public static int[] getTileSizes6c(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{CELL_SIZE+70,CELL_SIZE+20,CELL_SIZE+70,CELL_SIZE+20,CELL_SIZE+70,CELL_SIZE-60};
            } else if (getOrientation(activity) == 0) {
                return new int[]{(CELL_SIZE-10),CELL_SIZE-40,CELL_SIZE-10,CELL_SIZE-40,CELL_SIZE-10,CELL_SIZE/2};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {200,400,120,200,400,400,200,200,120} and resource 0 gives
     * {150,300,100,150,300,300,150,150,100}. These are the same numbers getTileSizes9c1 writes as
     * literals.
     */
    public static int[] getTileSizes9c(Activity activity, int tileCount) {
        if (tileCount==9) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/9;
                return new int[]{CELL_SIZE+40,CELL_SIZE*2+80,CELL_SIZE/2+40,CELL_SIZE+40, CELL_SIZE*2+80,
                        CELL_SIZE*2+80,CELL_SIZE+40,CELL_SIZE+40,CELL_SIZE/2+40};
            } else if (getOrientation(activity) == 0) {
                // (CELL_SIZE-10)*2 subtracts before doubling, giving (160-10)*2 = 300 rather than
                // 160*2-10.
                return new int[]{(CELL_SIZE-10),(CELL_SIZE-10)*2,CELL_SIZE/2+20,(CELL_SIZE-10), (CELL_SIZE-10)*2,
                        (CELL_SIZE-10)*2,(CELL_SIZE-10),(CELL_SIZE-10),CELL_SIZE/2+20};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * The one table whose widths are multiples of a seventh of the content width rather than equal
     * shares or fixed numbers. Both orientations use the same multiples except the first column:
     * 2.9 shares for resource 1 and 2.5 for resource 0. The fallback is a fixed seven-width set
     * rather than zeros.
     */
    public static int[] getTileSizes7e(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                // The int division happens before the result widens to double, so s is always a
                // whole number: 360/7 gives 51.0, not 51.43.
                double s=TileSizes.getContentWidth(activity)/7;
                // Parentheses decide where truncation falls. (int)(s*2.9) multiplies first, so
                // 51.0*2.9 = 147.9 becomes 147, while (int)s*2 casts s and then doubles it in int
                // arithmetic, giving 102. With s = 51 the row is {147,102,102,102,153,102,102}.
                return new int[]{(int)(s*2.9),(int)(s*2),(int)s*2,(int)s*2,(int)s*3,(int)s*2,(int)s*2};
            } else if (getOrientation(activity) == 0) {
                double s=TileSizes.getContentWidth(activity)/7;
                // With s = 51, (int)(51.0*2.5) = 127, so resource 0 yields
                // {127,102,102,102,153,102,102}.
                return new int[]{(int)(s*2.5),(int)(s*2),(int)s*2,(int)s*2,(int)s*3,(int)s*2,(int)s*2};
            }
        }
        // Returned for a count other than 7, or for a resource value that is neither 1 nor 0.
        // Unlike most tables here it is a set of nonzero widths, not zeros.
        return new int[]{120, 200, 200,200,100,200,200};
    }



    /**
     * Resource 1 gives {300,200,150,150,250,90,100,110} and resource 0 gives
     * {250,150,120,120,200,70,80,90}.
     */
    public static int[] getTileSizes8c(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{CELL_SIZE*2-20,CELL_SIZE+40,CELL_SIZE-10,CELL_SIZE-10,CELL_SIZE+90,CELL_SIZE/2+10,CELL_SIZE-60,CELL_SIZE-50};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE+90,CELL_SIZE-10,CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE+40,CELL_SIZE-90,CELL_SIZE/2,CELL_SIZE/2+10};
            }
        }
        return new int[]{0, 0, 0,0,0,0,0,0};
    }

    /**
     * Literal widths with the fourth column widest, 300 for resource 1 and 200 for resource 0, and
     * four equal narrow columns at the end. CELL_SIZE has no effect here.
     */
    public static int[] getTileSizes8j(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{120,200,200,300,110,110,110,110};
            } else if (getOrientation(activity) == 0) {
                return new int[]{100,150,150,200,90,90,90,90};
            }
        }
        return new int[]{0, 0, 0,0,0,0,0,0};
    }

    /**
     * Literal widths, with resource 0 scaling every column down, for example 400 to 250 and 180 to
     * 120.
     */
    public static int[] getTileSizes8d(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{180,400,400,180,150,350,180,400};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,250,250,120,110,200,120,250};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Same values as getTileSizes8d for every input.
     */
    public static int[] getTileSizes8e(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{180,400,400,180,150,350,180,400};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,250,250,120,110,200,120,250};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Literal widths, with the last column widest: 500 for resource 1 and 400 for resource 0.
     */
    public static int[] getTileSizes8k(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{300,120,150,200,400,400,150,500};
            } else if (getOrientation(activity) == 0) {
                return new int[]{200,100,120,150,300,300,120,400};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Literal widths in which the sixth and seventh columns are widest, 400 for resource 1 and 300
     * for resource 0.
     */
    public static int[] getTileSizes8l(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{180,180,130,220,200,400,400,160};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,120,100,150,150,300,300,140};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,180,200,400,400} and resource 0 gives {120,120,150,250,250}.
     */
    public static int[] getTileSizes5l(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE+20,CELL_SIZE+20,CELL_SIZE+40,CELL_SIZE*2+80,CELL_SIZE*2+80};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-10,CELL_SIZE+90,CELL_SIZE+90};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Literal widths with the third and fourth columns widest, 400 for resource 1 and 300 for
     * resource 0.
     */
    public static int[] getTileSizes5s(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{180,200,400,400,160};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,150,300,300,140};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,180,200,400,400,120} and resource 0 gives {120,120,150,250,250,80}.
     */
    public static int[] getTileSizes6d(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{CELL_SIZE+20,CELL_SIZE+20,CELL_SIZE+40,CELL_SIZE*2+80,CELL_SIZE*2+80,CELL_SIZE-40};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE-40,CELL_SIZE-40,CELL_SIZE-10,CELL_SIZE+90,CELL_SIZE+90,CELL_SIZE/2};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Resource 1 gives {400,100,150,400,400} and resource 0 gives {300,60,120,300,300}, with
     * CELL_SIZE-100 making the second column 60.
     */
    public static int[] getTileSizes5m(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{CELL_SIZE*2+80,(CELL_SIZE-60),(CELL_SIZE-10),
                        CELL_SIZE*2+80,CELL_SIZE*2+80,};
            } else if (getOrientation(activity) == 0) {
                return new int[]{CELL_SIZE*2-20,(CELL_SIZE-100),(CELL_SIZE-40),
                        CELL_SIZE*2-20,CELL_SIZE*2-20};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Fourteen literal widths per orientation, with the tenth column widest: 500 for resource 1
     * and 300 for resource 0.
     */
    public static int[] getTileSizes14b(Activity activity, int tileCount) {
        if (tileCount==14) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/14;
                return new int[]{200,100,150,150,200,220,100,180,180,500,100,100,100,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{130,80,120,120,130,150,80,130,130,300,80,80,80,80};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Fourteen literal widths with the sixth, eleventh and twelfth columns widest. Resource 0
     * narrows each of them, for example 350 to 240 or 300.
     */
    public static int[] getTileSizes14(Activity activity, int tileCount) {
        if (tileCount==14) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/14;
                return new int[]{220, 100, 180, 280, 180, 350, 180, 180, 180, 180, 350, 350, 100, 180};
            } else if (getOrientation(activity) == 0) {
                return new int[]{180, 80, 150, 200, 150, 240, 150, 150, 150, 150, 300, 300, 80, 150};
            }
        }
        return new int[]{0, 0,0};
    }


    /**
     * Eleven literal widths in which the fourth, fifth and ninth columns are widest, 400 for
     * resource 1 and 250 for resource 0.
     */
    public static int[] getTileSizes11b(Activity activity, int tileCount) {
        if (tileCount==11) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/11;
                return new int[]{200,200,200,400,400,100,200,200,400,100,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,120,120,250,250,80,120,120,250,80,80};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Eleven literal widths with 250-wide columns from the fourth to the seventh and again at the
     * ninth; all of these become 150 for resource 0.
     */
    public static int[] getTileSizes11c(Activity activity, int tileCount) {
        if (tileCount==11) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/11;
                return new int[]{200,200,100,250,250,250,250,200,250,100,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,120,80,150,150,150,150,120,150,80,80};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Eleven literal widths in which the last five columns are 100 in both orientations, so only
     * the first six change between resource values.
     */
    public static int[] getTileSizes11(Activity activity, int tileCount) {
        if (tileCount==11) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/11;
                return new int[]{180,200,180,400,400,100,100,100,100,100,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,150,150,250,250,80,100,100,100,100,100};
            }
        }
        return new int[]{0, 0, 0,0,0,0,0,0,0,0,0};
    }

    /**
     * The same 29-width array comes back on all three paths, so neither the count nor the
     * orientation resource changes the result. Editing one copy leaves the other two as they are.
     */
    public static int[] getTileSizes29(Activity activity, int tileCount) {
        if (tileCount==29) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/29;

                return new int[]{200,350,150,100,120,100,100,100,300,200,100,100,100,100,350,100,100,
                        100,500,200,150,100,100,100,100,100,150,100,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{200,350,150,100,120,100,100,100,300,200,100,100,100,100,350,100,100,
                        100,500,200,150,100,100,100,100,100,150,100,100};
            }
        }
        return new int[]{200,350,150,100,120,100,100,100,300,200,100,100,100,100,350,100,100,
                100,500,200,150,100,100,100,100,100,150,100,100};
    }


    /**
     * Fifteen literal widths, which resource 0 narrows, for example 350 to 240 or 300 and 220 to
     * 180.
     */
    public static int[] getTileSizes15(Activity activity, int tileCount) {
        if (tileCount==15) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/15;
                return new int[]{220,100,180,120,280,180,350,180,180,180,180,350,350,100,180};
            } else if (getOrientation(activity) == 0) {
                return new int[]{180,80,150,100,200,150,240,150,150,150,150,300,300,80,150};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Literal widths whose largest entry is 350 for resource 1 and 300 for resource 0.
     */
    public static int[] getTileSizes16(Activity activity, int tileCount) {
        if (tileCount==16) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/17;
                return new int[]{220,100,120,180,180,120,280,180,350,180,180,180,350,350,100,180};
            } else if (getOrientation(activity) == 0) {
                return new int[]{180,80,100,150,150,100,200,150,240,150,150,150,300,300,80,150};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Both resource values, 1 and 0, return the same seven widths, so the orientation only matters
     * in sending other values to the fallback.
     */
    public static int[] getTileSizes7f(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{400,180,400,400,100,100,300};
            } else if (getOrientation(activity) == 0) {
                return new int[]{400,180,400,400,100,100,300};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Like getTileSizes7f, gives the same seven widths for resource 1 and 0, here two columns of
     * 400 after a first column of 150.
     */
    public static int[] getTileSizes7g(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{150,400,400,100,100,100,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,400,400,100,100,100,100};
            }
        }
        return new int[]{0, 0, 0};
    }



    /**
     * Eight literal widths with the fifth and sixth columns widest, 400 for resource 1 and 300 for
     * resource 0.
     */
    public static int[] getTileSizes8f(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{220,100,180,200,400,400,150,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,70,120,150,300,300,120,90};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Six literal widths: one of 200, two of 400 and three of 120 for resource 1, which become
     * 150, 300 and 100 for resource 0.
     */
    public static int[] getTileSizes6g(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{200,400,400,120,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,300,300,100,100,100};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Resource 1 gives {200,200,400,120,120} and resource 0 gives {150,150,300,100,100}.
     */
    public static int[] getTileSizes5n(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{200,200,400,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,150,300,100,100};
            }
        }
        return new int[]{0, 0, 0,0,0};
    }

    /**
     * Resource 1 halves the content width, and resource 0 gives {120,180}, with the second column
     * wider.
     */
    public static int[] getTileSizes2f(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,180};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Resource 1 halves the content width, and resource 0 gives {180,150}.
     */
    public static int[] getTileSizes2g(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{180,150};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Same results as getTileSizes2g for every input.
     */
    public static int[] getTileSizes2h(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{180,150};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Same widths as getTileSizes5n for every input.
     */
    public static int[] getTileSizes5o(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/tileCount;
                return new int[]{200,200,400,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,150,300,100,100};
            }
        }
        return new int[]{0, 0, 0,0,0};
    }

    /**
     * Resource 1 gives {180,200,180,180,180} and resource 0 gives {120,150,150,150,150}.
     */
    public static int[] getTileSizes5p(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{180,200,180,180,180};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,150,150,150,150};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Resource 1 gives {120,200,400,400} and resource 0 gives {100,150,300,300}.
     */
    public static int[] getTileSizes4g(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{120,200,400,400};
            } else if (getOrientation(activity) == 0) {
                return new int[]{100,150,300,300};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives equal thirds of the content width, and resource 0 gives {160,100,100}.
     */
    public static int[] getTileSizes3g(Activity activity, int tileCount) {
        if (tileCount==3) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{160,100,100};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {300,180,100,180} and resource 0 gives {180,120,80,120}.
     */
    public static int[] getTileSizes4h(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{300,180,100,180};
            } else if (getOrientation(activity) == 0) {
                return new int[]{180,120,80,120};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,220,200,400,400,120,120} and resource 0 gives
     * {120,150,150,300,300,100,100}.
     */
    public static int[] getTileSizes7h(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{180,220,200,400,400,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,150,150,300,300,100,100};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Same results as getTileSizes7h for every input.
     */
    public static int[] getTileSizes7i(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{180,220,200,400,400,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,150,150,300,300,100,100};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {200,200,400,400,120,120,120} and resource 0 gives
     * {150,150,300,300,100,100,100}.
     */
    public static int[] getTileSizes7j(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{200,200,400,400,120,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,150,300,300,100,100,100};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Same results as getTileSizes7j for every input.
     */
    public static int[] getTileSizes7k(Activity activity, int tileCount) {
        if (tileCount==7) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/7;
                return new int[]{200,200,400,400,120,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,150,300,300,100,100,100};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {180,400,400,180,150} and resource 0 gives {120,250,250,120,110}, matching
     * the first five widths of getTileSizes8d.
     */
    public static int[] getTileSizes5q(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{180,400,400,180,150};
            } else if (getOrientation(activity) == 0) {
                return new int[]{120,250,250,120,110};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Eight literal widths where the first and last columns stay at 400 in both orientations,
     * while the middle columns shrink for resource 0.
     */
    public static int[] getTileSizes8g(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{400,200,400,400,150,150,150,400};
            } else if (getOrientation(activity) == 0) {
                return new int[]{400,150,300,300,120,120,120,400};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Resource 1 gives {200,400,400,150,150,150} and resource 0 gives {150,300,300,120,120,120}.
     * getTileSizes6i and getTileSizes6f return the same widths for a count of 6.
     */
    public static int[] getTileSizes6h(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{200,400,400,150,150,150};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,300,300,120,120,120};
            }
        }
        return new int[]{0, 0, 0,0,0,0};
    }

    /**
     * Same widths as getTileSizes6h for every input.
     */
    public static int[] getTileSizes6i(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{200,400,400,150,150,150};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,300,300,120,120,120};
            }
        }
        return new int[]{0, 0, 0,0,0,0};
    }

    /**
     * Same widths as getTileSizes6h and getTileSizes6i when tileCount is 6.
     */
    public static int[] getTileSizes6f(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{200,400,400,150,150,150};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,300,300,120,120,120};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Literal form of the widths getTileSizes9c derives from CELL_SIZE. The two stay equal only
     * while CELL_SIZE is 160.
     */
    public static int[] getTileSizes9c1(Activity activity, int tileCount) {
        if (tileCount==9) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/9;
                return new int[]{200,400,120,200,400,400,200,200,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,300,100,150,300,300,150,150,100};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Resource 1 uses widths of 200 and 400, and resource 0 uses 130 and 300, with the wide
     * columns fourth, sixth and eighth.
     */
    public static int[] getTileSizes8h1(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{200,200,200,400,200,400,200,400};
            } else if (getOrientation(activity) == 0) {
                return new int[]{130,130,130,300,130,300,130,300};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Same results as getTileSizes8h1 for every input.
     */
    public static int[] getTileSizes8i(Activity activity, int tileCount) {
        if (tileCount==8) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/8;
                return new int[]{200,200,200,400,200,400,200,400};
            } else if (getOrientation(activity) == 0) {
                return new int[]{130,130,130,300,130,300,130,300};
            }
        }
        return new int[]{0, 0, 0};
    }


    /**
     * Resource 1 halves the content width, and resource 0 gives two columns of 160.
     */
    public static int[] getTileSizes2i(Activity activity, int tileCount) {
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{160,160};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Resource 1 gives {200,400,100,100} and resource 0 gives {130,260,80,80}.
     */
    public static int[] getTileSizes4i(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{200,400,100,100};
            } else if (getOrientation(activity) == 0) {
                return new int[]{130,260,80,80};
            }
        }
        return new int[]{0, 0, 0,0};
    }

    /**
     * For four tiles, resource 1 returns three thirds of the content width (360 gives 120 each),
     * and resource 0 returns {160,100,100,100}.
     */
    public static int[] getTileSizes4j(Activity activity, int tileCount) {
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{160,100,100,100};
            }
        }
        return new int[]{0, 0, 0,0};
    }

    /**
     * Resource 1 gives {120,120,200,400,400} and resource 0 gives {100,100,150,300,300}.
     */
    public static int[] getTileSizes5r(Activity activity, int tileCount) {
        if (tileCount==5) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/5;
                return new int[]{120,120,200,400,400};
            } else if (getOrientation(activity) == 0) {
                return new int[]{100,100,150,300,300};
            }
        }
        return new int[]{0, 0, 0};
    }

    /**
     * Resource 1 gives {200,200,220,200,120,120} and resource 0 gives {160,180,180,120,100,120}.
     */
    public static int[] getTileSizes6j(Activity activity, int tileCount) {
        if (tileCount==6) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/6;
                return new int[]{200,200,220,200,120,120};
            } else if (getOrientation(activity) == 0) {
                return new int[]{160,180,180,120,100,120};
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Resource 1 gives ten equal tenths (360 gives 36 each). Resource 0 gives 180, 150, then eight
     * columns of 200.
     */
    public static int[] getTileSizes10(Activity activity, int tileCount) {
        if (tileCount==10) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/10;
                return new int[]{s,s,s,s,s,s,s,s,s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{180,150,200,200,200,200,200,200,200,200};
            }
        }
        return new int[]{0, 0,0,0,0,0,0,0,0,0};
    }

    // value of the orientation integer resource; the size tables compare it with 1 and 0
    public static int getOrientation(Activity activity) {
        // Not cached: each call goes back to the resources, and the size tables call it up to
        // twice per lookup.
        return activity.getResources().getInteger(AppResources.Ids.orientation);
    }

    /**
     * Overload for a plain Context. An Activity argument still binds to the Activity version at
     * compile time, because that is the more specific match. Both overloads read the same resource
     * id, so they agree for the same resources.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getInteger(AppResources.Ids.orientation);
    }


    // clicks every row that is not checked yet, then scrolls to the end
    public static void checkAllItems(DataGrid box) {
        // A null grid is ignored instead of failing.
        if (box==null) return;
        // getCount() is evaluated again on every pass, so the loop bound follows the grid's count
        // while the clicks run.
        for (int i=0;i<box.getCount();i++) {
            // The checked state is read at each position, and only rows that read false are
            // clicked, so rows already checked are not clicked a second time.
            if (!box.getListView().getCheckedItemPositions().get(i)) {
                // The click passes the child view shown for that position (null when it is off
                // screen), the position itself, and the id the list view reports for that position.
                box.getListView().performItemClick(box.getListView().getChildAt(i-box.getListView().getFirstVisiblePosition()),i,box.getListView().getItemIdAtPosition(i));
            }
        }
        // Placed after the loop, so the scroll is issued once after every click rather than once
        // per row.
        box.scrollToPosition(box.getCount(),1.0);

    }

    /**
     * Covers counts 1 to 4 in one method. Resource 1 divides the content width evenly (360 gives
     * {360}, {180,180}, {120,120,120} or {90,90,90,90}). Resource 0 gives fixed widths, from 320
     * for one column down to {130,100,100,100} for four.
     */
    public static int[] getTileSizesForCount(Activity activity, int tileCount) {
        if (tileCount==1) {
            if (getOrientation(activity) == 1) {
                return new int[]{TileSizes.getContentWidth(activity)};
            } else if (getOrientation(activity) == 0) {
                // For one column, resource 0 uses the fixed 320 rather than the content width.
                return new int[]{320};
            }
        }
        if (tileCount==2) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/2;
                return new int[]{s, s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{150,150};
            }
        }
        if (tileCount==3) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/3;
                return new int[]{s, s, s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{130,130,130};
            }
        }
        if (tileCount==4) {
            if (getOrientation(activity) == 1) {
                int s=TileSizes.getContentWidth(activity)/4;
                return new int[]{s, s, s,s};
            } else if (getOrientation(activity) == 0) {
                return new int[]{130,100,100,100};
            }
        }
        // Reached for a count outside 1 to 4, or for any count when the resource value is neither
        // 1 nor 0. In that case the matching count block returns nothing, the later count tests
        // fail, and control falls through to here.
        return new int[]{0,0,0};
    }
}
