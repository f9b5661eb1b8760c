/*
 * Displays a PDF file named in the fragment arguments with the barteksc PDFView, passing an
 * optional password and showing the document name as the action bar title. onViewCreated reads the
 * path, configures the viewer's builder and starts loading, and rendering errors are only printed.
 * The bar offers a Close text button, and its click finishes the host activity.
 */
package com.belrazo.fetch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.io.File;

public class PdfViewerFragment extends MXFragment implements SimpleBarConfigurationFactory,
        View.OnClickListener {
    @Nullable
    private PDFView pdfView;

    public PdfViewerFragment() {

    }

    /**
     * Arguments are read under "PDFPath", "PDFPwd" and "PDFName"; each reader returns null when
     * there is no arguments bundle.
     */
    @Nullable
    private String readPdfPath() {
        if (getArguments() == null)
            return null;

        return getArguments().getString("PDFPath");
    }

    @Nullable
    private String readPdfPassword() {
        if (getArguments() == null)
            return null;

        return getArguments().getString("PDFPwd");
    }

    @Nullable
    private String readPdfName() {
        if (getArguments() == null)
            return null;

        return getArguments().getString("PDFName");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pdfView = view.findViewById(R.id.pdf_view);

        String pdfPath = readPdfPath();
        // With no path nothing is loaded and the view stays empty, and no error is shown.
        if (!TextUtils.isEmpty(pdfPath)) {
            // The path is opened as a local file, so it must point to storage this app can read.
            File file = new File(pdfPath);
            PDFView.Configurator builder = pdfView.fromFile(file);
            // A missing password argument leaves the builder's password null.
            builder.password(readPdfPassword());
            builder.enableAnnotationRendering(true);

            // Document and per-page failures are only printed; the user sees no message and the
            // fragment stays open.
            builder.onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                }
            });

            builder.onPageError(new OnPageErrorListener() {
                @Override
                public void onPageError(int page, Throwable t) {
                    t.printStackTrace();
                }
            });

            // Nothing renders until load is called, so every builder field must be set before this
            // line.
            builder.load();
        }
    }

    @NonNull
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(@NonNull ActionBarView barView) {
                // The name is read from the arguments twice; an empty or missing name leaves the
                // title untouched.
                if (!TextUtils.isEmpty(readPdfName())) {
                    barView.setTitle(readPdfName());
                }
                barView.showRightTextOnly(R.string.Close);
            }
        };
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Unlike the bbcode preview's Close, this finishes the whole host activity.
        if (id == R.id.btn_right_text) {
            getActivity().finish();
        }
    }
}
