package com.evratix.thinksnsplus.modules.home.diagnose.report;

import androidx.fragment.app.Fragment;

/**
 * The diagnosis reports kept in the cloud.
 */
public class DiagnoseReportForNetFragment extends Fragment {
}
