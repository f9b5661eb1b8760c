/*
 * Fills the injectable fields of an already constructed NewDemoFilesDialog. injectMembers pulls
 * one value from each of five providers and writes it straight into the dialog's fields, so those
 * fields cannot be private. The static injectX methods each set a single field from a value the
 * caller already holds, and create builds an injector around the providers. Nothing is cached
 * here, so every injectMembers call asks every provider again.
 */
package com.zennotor.vcc.android.dialogs.files;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.FilesPresenter;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class NewDemoFilesDialog_MembersInjector implements MembersInjector<NewDemoFilesDialog> {
  private final Provider<FilesPresenter> presenterProvider;

  /**
   * Despite its name, this field holds the Provider that yields an IStyleProvider. The dialog's
   * field of the same name receives the resolved IStyleProvider.
   */
  private final Provider<IStyleProvider> styleProvider;

  private final Provider<PopupRenderingComponent> popupRenderingComponentProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<PdfHelper> pdfHelperProvider;

  public NewDemoFilesDialog_MembersInjector(
      Provider<FilesPresenter> presenterProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<PdfHelper> pdfHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.styleProvider = styleProvider;
    this.popupRenderingComponentProvider = popupRenderingComponentProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.pdfHelperProvider = pdfHelperProvider;
  }

  @Override
  public void injectMembers(NewDemoFilesDialog instance) {
    // Fields are written one after another with no rollback. If a provider throws, the fields
    // assigned before it keep their new values and the later ones keep their old values.
    instance.presenter = presenterProvider.get();
    instance.styleProvider = styleProvider.get();
    instance.popupRenderingComponent = popupRenderingComponentProvider.get();
    instance.textResourcesProvider = textResourcesProvider.get();
    instance.pdfHelper = pdfHelperProvider.get();
  }

  public static MembersInjector<NewDemoFilesDialog> create(
      Provider<FilesPresenter> presenterProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<PdfHelper> pdfHelperProvider) {
    return new NewDemoFilesDialog_MembersInjector(
        presenterProvider,
        styleProvider,
        popupRenderingComponentProvider,
        textResourcesProvider,
        pdfHelperProvider);
  }

  /**
   * Sets only the presenter and bypasses the provider. The other injectX methods follow the same
   * pattern for their one field.
   */
  public static void injectPresenter(NewDemoFilesDialog instance, FilesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStyleProvider(NewDemoFilesDialog instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectPopupRenderingComponent(NewDemoFilesDialog instance,
      PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectTextResourcesProvider(NewDemoFilesDialog instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectPdfHelper(NewDemoFilesDialog instance, PdfHelper pdfHelper) {
    instance.pdfHelper = pdfHelper;
  }
}
