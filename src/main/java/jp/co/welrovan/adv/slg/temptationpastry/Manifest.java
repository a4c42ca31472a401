/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package jp.co.welrovan.adv.slg.temptationpastry;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.co.welrovan.adv.slg.temptationpastry.permission.C2D_MESSAGE";
    }
}
