// Stand-in for the update module's fragment that Main adds to its container mxmaincontent: it
// shows nothing.
package com.keien.mxupdeteandroid;

import android.app.Fragment;

public class AaFragment extends Fragment {
}
