package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFilesWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormSubmissionsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageResourcesWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullFormWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullFormsListWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullResourceWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullResourcesListWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullThemeWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.AuthenticateWebAppWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.EnqueuePendingSubmissionUploadsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.ReportEventWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.RequestSignUpWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker_AssistedFactory;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;

import javax.inject.Provider;

/**
 * Holds one app-wide FormsApplication and hands out providers for the worker assisted factories
 * and their shared dependencies. Each provider is made on first request and kept in a volatile
 * field.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Passed directly to CheckAssignmentUseCase. The worker factories get arg0Provider instead.
   */
  public final FormsApplication arg0;

  /**
   * Not volatile and not final, unlike the fields around it. It is read as-is, so it must be set
   * before any factory that takes it is built.
   */
  public Provider<FormsApplication> arg0Provider;

  /**
   * A null field means "not created yet". The matching accessor fills it on first call, and
   * nothing shown clears it again.
   */
  public volatile Provider<CheckAssignmentWorker_AssistedFactory>
      checkAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<PullFormsListWorker_AssistedFactory>
      pullFormsListWorker_AssistedFactoryProvider;

  public volatile Provider<PullFormWorker_AssistedFactory> pullFormWorker_AssistedFactoryProvider;

  public volatile Provider<PullResourcesListWorker_AssistedFactory>
      pullResourcesListWorker_AssistedFactoryProvider;

  public volatile Provider<PullResourceWorker_AssistedFactory>
      pullResourceWorker_AssistedFactoryProvider;

  public volatile Provider<PullThemeWorker_AssistedFactory> pullThemeWorker_AssistedFactoryProvider;

  public volatile Provider<ReportEventWorker_AssistedFactory> reportEventWorker_AssistedFactoryProvider;

  public volatile Provider<RequestAssignmentWorker_AssistedFactory>
      requestAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<RequestSignUpWorker_AssistedFactory>
      requestSignUpWorker_AssistedFactoryProvider;

  public volatile Provider<AuthenticateWebAppWorker_AssistedFactory>
      authenticateWebAppWorker_AssistedFactoryProvider;

  public volatile Provider<UploadFormSubmissionWorker_AssistedFactory>
      uploadFormSubmissionWorker_AssistedFactoryProvider;

  public volatile Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory>
      enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFilesWorker_AssistedFactory>
      collectGarbageFilesWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory>
      collectGarbageFormSubmissionsWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFormsWorker_AssistedFactory>
      collectGarbageFormsWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageResourcesWorker_AssistedFactory>
      collectGarbageResourcesWorker_AssistedFactoryProvider;

  public volatile Provider<CheckAssignmentUseCase> checkAssignmentUseCaseProvider;

  public volatile Provider<FormsRepository> formsRepositoryProvider;

  /**
   * Backs resourceManagerProvider(). The field name differs from the accessor name, so search for
   * both when renaming.
   */
  public volatile Provider<ResourceManager> provideResourceManagerProvider;

  /**
   * Builds a new factory on every call. Callers that want one shared factory go through
   * checkAssignmentWorker_AssistedFactoryProvider(). Dependencies are passed as providers, so they
   * are resolved when the factory asks for them, not here.
   */
  public final CheckAssignmentWorker_AssistedFactory checkAssignmentWorker_AssistedFactory() {
    return new CheckAssignmentWorker_AssistedFactory(
        arg0Provider,
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider());
  }

  /**
   * Every *Provider() accessor below follows this same lazy pattern. Each one uses its own id,
   * from 29 to 46 here, and that id must stay paired with its type.
   */
  public final Provider<CheckAssignmentWorker_AssistedFactory>
      checkAssignmentWorker_AssistedFactoryProvider() {
    // The volatile field is read once into a local. The null check and the return then see the
    // same value even if another thread writes the field in between.
    Object local = checkAssignmentWorker_AssistedFactoryProvider;
    // There is no lock. Two threads that both see null each create a SwitchingProvider and each
    // return their own. The last write wins for later callers.
    if (local == null) {
      local = new SwitchingProvider<CheckAssignmentWorker_AssistedFactory>(29);
      // The cast is raw because the local is typed Object. Type safety rests on the field and the
      // return using the same type argument.
      checkAssignmentWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CheckAssignmentWorker_AssistedFactory>) local;
  }

  /**
   * Takes the application instance itself, not a provider. Each call creates a new use case.
   */
  public final CheckAssignmentUseCase checkAssignmentUseCase() {
    return new CheckAssignmentUseCase(arg0);
  }

  /**
   * Id 31 sits between the worker ids 30 and 32. The ids are not grouped by kind.
   */
  public final Provider<CheckAssignmentUseCase> checkAssignmentUseCaseProvider() {
    Object local = checkAssignmentUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<CheckAssignmentUseCase>(31);
      checkAssignmentUseCaseProvider = (Provider) local;
    }
    return (Provider<CheckAssignmentUseCase>) local;
  }

  /**
   * Gets a provider for the use case rather than an instance. The factory can then get a use case
   * only when it needs one.
   */
  public final PullFormsListWorker_AssistedFactory pullFormsListWorker_AssistedFactory() {
    return new PullFormsListWorker_AssistedFactory(checkAssignmentUseCaseProvider(), formsRepositoryProvider());
  }

  public final Provider<PullFormsListWorker_AssistedFactory>
      pullFormsListWorker_AssistedFactoryProvider() {
    Object local = pullFormsListWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullFormsListWorker_AssistedFactory>(30);
      pullFormsListWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullFormsListWorker_AssistedFactory>) local;
  }

  /**
   * Shared by the PullForm, PullResourcesList and CollectGarbageResources factories. After the
   * first call they all get the same provider object.
   */
  public final Provider<ResourceManager> resourceManagerProvider() {
    Object local = provideResourceManagerProvider;
    if (local == null) {
      local = new SwitchingProvider<ResourceManager>(33);
      provideResourceManagerProvider = (Provider) local;
    }
    return (Provider<ResourceManager>) local;
  }

  /**
   * Needs only local sources (repository and resource manager) and no web service or URL provider.
   * Compare PullResourcesList, which needs all four.
   */
  public final PullFormWorker_AssistedFactory pullFormWorker_AssistedFactory() {
    return new PullFormWorker_AssistedFactory(formsRepositoryProvider(), resourceManagerProvider());
  }

  public final Provider<PullFormWorker_AssistedFactory> pullFormWorker_AssistedFactoryProvider() {
    Object local = pullFormWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullFormWorker_AssistedFactory>(32);
      pullFormWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullFormWorker_AssistedFactory>) local;
  }

  public final PullResourcesListWorker_AssistedFactory pullResourcesListWorker_AssistedFactory() {
    // The constructor argument order is web service, URLs, repository, resource manager. Keep it
    // matching the factory's constructor.
    return new PullResourcesListWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider(),
        resourceManagerProvider());
  }

  public final Provider<PullResourcesListWorker_AssistedFactory>
      pullResourcesListWorker_AssistedFactoryProvider() {
    Object local = pullResourcesListWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullResourcesListWorker_AssistedFactory>(34);
      pullResourcesListWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullResourcesListWorker_AssistedFactory>) local;
  }

  public final PullResourceWorker_AssistedFactory pullResourceWorker_AssistedFactory() {
    // Same order as PullResourcesList, without the resource manager.
    return new PullResourceWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider(), formsRepositoryProvider());
  }

  public final Provider<PullResourceWorker_AssistedFactory>
      pullResourceWorker_AssistedFactoryProvider() {
    Object local = pullResourceWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullResourceWorker_AssistedFactory>(35);
      pullResourceWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullResourceWorker_AssistedFactory>) local;
  }

  public final PullThemeWorker_AssistedFactory pullThemeWorker_AssistedFactory() {
    return new PullThemeWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider());
  }

  public final Provider<PullThemeWorker_AssistedFactory> pullThemeWorker_AssistedFactoryProvider() {
    Object local = pullThemeWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullThemeWorker_AssistedFactory>(36);
      pullThemeWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullThemeWorker_AssistedFactory>) local;
  }

  public final ReportEventWorker_AssistedFactory reportEventWorker_AssistedFactory() {
    return new ReportEventWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider());
  }

  public final Provider<ReportEventWorker_AssistedFactory>
      reportEventWorker_AssistedFactoryProvider() {
    Object local = reportEventWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<ReportEventWorker_AssistedFactory>(37);
      reportEventWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<ReportEventWorker_AssistedFactory>) local;
  }

  public final RequestAssignmentWorker_AssistedFactory requestAssignmentWorker_AssistedFactory() {
    // Like CheckAssignment and RequestSignUp, this factory gets arg0Provider first. These three
    // are the only worker factories shown that need the application.
    return new RequestAssignmentWorker_AssistedFactory(
        arg0Provider,
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider());
  }

  public final Provider<RequestAssignmentWorker_AssistedFactory>
      requestAssignmentWorker_AssistedFactoryProvider() {
    Object local = requestAssignmentWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<RequestAssignmentWorker_AssistedFactory>(38);
      requestAssignmentWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<RequestAssignmentWorker_AssistedFactory>) local;
  }

  public final RequestSignUpWorker_AssistedFactory requestSignUpWorker_AssistedFactory() {
    return new RequestSignUpWorker_AssistedFactory(
        arg0Provider,
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider());
  }

  public final Provider<RequestSignUpWorker_AssistedFactory>
      requestSignUpWorker_AssistedFactoryProvider() {
    Object local = requestSignUpWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<RequestSignUpWorker_AssistedFactory>(39);
      requestSignUpWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<RequestSignUpWorker_AssistedFactory>) local;
  }

  public final AuthenticateWebAppWorker_AssistedFactory authenticateWebAppWorker_AssistedFactory() {
    return new AuthenticateWebAppWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider());
  }

  public final Provider<AuthenticateWebAppWorker_AssistedFactory>
      authenticateWebAppWorker_AssistedFactoryProvider() {
    Object local = authenticateWebAppWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<AuthenticateWebAppWorker_AssistedFactory>(40);
      authenticateWebAppWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<AuthenticateWebAppWorker_AssistedFactory>) local;
  }

  /**
   * The upload, enqueue and garbage-collection factories depend only on the repository provider.
   * Adding a dependency means updating both this builder and its constructor.
   */
  public final UploadFormSubmissionWorker_AssistedFactory uploadFormSubmissionWorker_AssistedFactory() {
    return new UploadFormSubmissionWorker_AssistedFactory(formsRepositoryProvider());
  }

  public final Provider<UploadFormSubmissionWorker_AssistedFactory>
      uploadFormSubmissionWorker_AssistedFactoryProvider() {
    Object local = uploadFormSubmissionWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<UploadFormSubmissionWorker_AssistedFactory>(41);
      uploadFormSubmissionWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<UploadFormSubmissionWorker_AssistedFactory>) local;
  }

  public final EnqueuePendingSubmissionUploadsWorker_AssistedFactory
      enqueuePendingSubmissionUploadsWorker_AssistedFactory() {
    return new EnqueuePendingSubmissionUploadsWorker_AssistedFactory(formsRepositoryProvider());
  }

  public final Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory>
      enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider() {
    Object local = enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory>(42);
      enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory>) local;
  }

  public final CollectGarbageFilesWorker_AssistedFactory collectGarbageFilesWorker_AssistedFactory() {
    return new CollectGarbageFilesWorker_AssistedFactory(formsRepositoryProvider());
  }

  public final Provider<CollectGarbageFilesWorker_AssistedFactory>
      collectGarbageFilesWorker_AssistedFactoryProvider() {
    Object local = collectGarbageFilesWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageFilesWorker_AssistedFactory>(43);
      collectGarbageFilesWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageFilesWorker_AssistedFactory>) local;
  }

  public final CollectGarbageFormSubmissionsWorker_AssistedFactory
      collectGarbageFormSubmissionsWorker_AssistedFactory() {
    return new CollectGarbageFormSubmissionsWorker_AssistedFactory(formsRepositoryProvider());
  }

  public final Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory>
      collectGarbageFormSubmissionsWorker_AssistedFactoryProvider() {
    Object local = collectGarbageFormSubmissionsWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageFormSubmissionsWorker_AssistedFactory>(44);
      collectGarbageFormSubmissionsWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory>) local;
  }

  public final CollectGarbageFormsWorker_AssistedFactory collectGarbageFormsWorker_AssistedFactory() {
    return new CollectGarbageFormsWorker_AssistedFactory(formsRepositoryProvider());
  }

  public final Provider<CollectGarbageFormsWorker_AssistedFactory>
      collectGarbageFormsWorker_AssistedFactoryProvider() {
    Object local = collectGarbageFormsWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageFormsWorker_AssistedFactory>(45);
      collectGarbageFormsWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageFormsWorker_AssistedFactory>) local;
  }

  /**
   * The only garbage-collection factory that also takes the resource manager provider.
   */
  public final CollectGarbageResourcesWorker_AssistedFactory
      collectGarbageResourcesWorker_AssistedFactory() {
    return new CollectGarbageResourcesWorker_AssistedFactory(
        formsRepositoryProvider(), resourceManagerProvider());
  }

  public final Provider<CollectGarbageResourcesWorker_AssistedFactory>
      collectGarbageResourcesWorker_AssistedFactoryProvider() {
    // As with every accessor here, the returned provider is cached in the field. Later calls
    // return it without making a new one.
    Object local = collectGarbageResourcesWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageResourcesWorker_AssistedFactory>(46);
      collectGarbageResourcesWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageResourcesWorker_AssistedFactory>) local;
  }
}
