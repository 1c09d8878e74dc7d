/*
 * Renders the libraries held by LibraryRegistry as a page in a web view. Each entry's name,
 * version and license are formatted through one string resource. The rows are wrapped in a body
 * and table and loaded as UTF-8 HTML when the view is created.
 */
package app.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.sdk.kit.core.deps.LibraryRegistry;

import com.realsil.sdk.support.R;
import com.realsil.sdk.support.base.BaseFragment;

import java.util.Map;

public class StaticWebFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.rtk_fragment_static_web, container, false);
        this.webView = this.rootView.findViewById(R.id.webview);
        Map<String, LibraryRegistry.LibraryInfo> libraries = LibraryRegistry.get().libraries;
        StringBuilder stringBuilder = new StringBuilder().append("<body><table>");
        // A null or empty map still yields an empty table, so the web view always receives a page;
        // entries appear in the map's own iteration order.
        if (libraries != null && libraries.size() > 0) {
            for (LibraryRegistry.LibraryInfo libraryInfo : libraries.values()) {
                stringBuilder.append(getString(R.string.rtk_td_dependence_lib_item, libraryInfo.name, libraryInfo.version, libraryInfo.license));
            }
        }
        stringBuilder.append("</table></body>");
        this.webView.loadData(stringBuilder.toString(), "text/html", "utf-8");
        return this.rootView;
    }
}
