// Stand-in for the rating-dialog library's settings object (short name h.a.a.b).
package h.a.a;

import java.io.Serializable;
import java.util.ArrayList;

public class b implements Serializable {

    /** A piece of text given either directly (a) or as a string resource id (b). */
    public static class Text implements Serializable {
        public String a;
        public int b;
    }

    public int a = 5;           // number of stars
    public int b;               // default rating
    public int c;               // threshold
    public Text g = new Text(); // submit (positive) button
    public Text i = new Text(); // "later" (negative) button
    public Text j = new Text(); // title
    public Text k = new Text(); // description
    public ArrayList<String> B = new ArrayList<>(); // star names, for 1..n stars
    public boolean n;           // comment input on
    public int o;               // stars colour res
    public int p;               // description text colour res
    public int s;               // hint text colour res
    public int t;               // title text colour res
    public int u;               // window background colour res
    public int z;               // comment background colour res
    public boolean C;           // canceled on touch outside
    public boolean D;           // cancelable
}
