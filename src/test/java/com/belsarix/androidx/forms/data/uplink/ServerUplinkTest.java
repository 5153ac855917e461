/*
 * Checks that a submission with a photo, an event report and the diagnostics log each reach a
 * StandInServer through the app's workers. deliveryWithPhoto pulls the forms that
 * SyncWithServerTest.serveFormsAndTable serves, fills in the delivery form's note and photo, and
 * saves the submission as ready for upload. input turns a SubmissionKey into worker data, and
 * stored reads the submission's state back after a run. The upload tests call StandIn.assign
 * first, so the server accepts the device.
 */
package com.belsarix.androidx.forms.data.uplink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.Diagnostics;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.PhotoUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.network.StandIn;
import com.belsarix.androidx.forms.data.questions.Form;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.data.source.network.PullFormsListWorker;
import com.belsarix.androidx.forms.data.source.network.SyncWithServerTest;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import arrow.core.Option;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerUplinkTest {

    FormsApplication app;
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = AppMembers.application();
        server = StandIn.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Pulls the served forms and starts a submission of the delivery form with a note and one photo. */
    FormSubmission deliveryWithPhoto(File photo) throws Exception {
        SyncWithServerTest.serveFormsAndTable(server);
        StandIn.runWorker(PullFormsListWorker.class, Data.EMPTY, app);
        StandIn.runEnqueuedWork(app);
        FormsRepository repository = AppMembers.formsRepository();
        // If form 12 is not among the stored templates, formId stays -1 and createFormSubmission
        // is called with that value.
        long formId = -1;
        for (Form form : repository.findTemplateFormDeclarations().blockingFirst()) {
            if (form.getRemoteFormId() == 12) {
                formId = form.getPersistentEntityId();
            }
        }
        FormSubmission submission = repository.createFormSubmission(formId).blockingGet();
        ((TextUserInputAnswer) submission.getMemberAnswers().get("note")).setTextValue("left at the door");
        // The photo file must hold bytes before it is attached. These five bytes are what the
        // first test expects the server to hold.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        ((PhotoUserInputAnswer) submission.getMemberAnswers().get("photo")).setFileValue(Option.Companion.just(photo));
        // The state is set before the save, so the stored row is already ready for upload when the
        // worker reads it.
        submission.moveToState(Submittable.PersistentState.READY_FOR_UPLOAD);
        repository.saveFormSubmissionDraftChangesToSource(submission).blockingAwait();
        return submission;
    }

    /** The input with which UploadFormSubmissionUseCase enqueues the upload. */
    static Data input(SubmissionKey key) {
        // Both ids come from the SubmissionKey: the submission's local id and its form's local id.
        return new Data.Builder().putLong(UploadFormSubmissionWorker.SUBMISSION_ID, key.getSubmissionId())
                .putLong(UploadFormSubmissionWorker.FORM_ID, key.getFormId()).build();
    }

    PersistentFormSubmission stored(SubmissionKey key) {
        // Only completed submissions are searched. A key whose submission is not in that list ends
        // in an AssertionError.
        for (PersistentFormSubmission submission : AppMembers.formsRepository().findCompletedFormSubmissions().blockingFirst()) {
            if (submission.getLocalId() == key.getSubmissionId()) {
                return submission;
            }
        }
        throw new AssertionError("no submission " + key);
    }

    @Test
    public void draftWithOneImageIsUploadedUntilTheServerHoldsItAndConfirmsIt() throws Exception {
        StandIn.assign(server);
        // The binary id is built into the file name, FileAnswer-<id>.jpg. The server must store
        // the bytes under that same id, and the photo answer must refer to it.
        String binaryId = UUID.randomUUID().toString();
        FormSubmission submission = deliveryWithPhoto(new File(app.getFilesDir(), "FileAnswer-" + binaryId + ".jpg"));
        SubmissionKey key = new SubmissionKey(submission.getPersistentEntityId(), submission.getAnsweredForm().getPersistentEntityId());

        // A single run must upload the photo, send the answers and get the confirmation back.
        assertEquals(ListenableWorker.Result.success(), StandIn.runWorker(UploadFormSubmissionWorker.class, input(key), app));

        assertEquals(Submittable.PersistentState.SAVED_AND_SUBMISSION_CONFIRMED, stored(key).getState());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, server.binaries.get(binaryId));
        assertEquals(1, server.submissions.size());
        Element answers = server.submissions.get(0).answers.getDocumentElement();
        assertEquals("12", answers.getAttribute("form_id"));
        boolean photoSent = false;
        // Only answers whose path ends in /photo are checked; if there are several, the last one
        // decides photoSent.
        for (int i = 0; i < answers.getElementsByTagName("answer").getLength(); i++) {
            Element answer = (Element) answers.getElementsByTagName("answer").item(i);
            if (answer.getAttribute("path").endsWith("/photo")) {
                photoSent = binaryId.equals(answer.getAttribute("binary_id"));
            }
        }
        assertTrue(photoSent);
    }

    @Test
    public void uploadIsRetriedAfterTheServerWasDown() throws Exception {
        StandIn.assign(server);
        FormSubmission submission = deliveryWithPhoto(new File(app.getFilesDir(), "FileAnswer-" + UUID.randomUUID() + ".jpg"));
        SubmissionKey key = new SubmissionKey(submission.getPersistentEntityId(), submission.getAnsweredForm().getPersistentEntityId());
        Data input = input(key);

        // The port is kept so the server can come back at the address the app already uses.
        int port = server.port();
        server.stop();
        // With the server down, the worker must ask for a retry rather than fail for good, and the
        // stored submission must be marked UPLOAD_FAILED.
        assertEquals(ListenableWorker.Result.retry(), StandIn.runWorker(UploadFormSubmissionWorker.class, input, app));
        assertEquals(Submittable.PersistentState.UPLOAD_FAILED, stored(key).getState());

        server.start(port);
        assertEquals(ListenableWorker.Result.success(), StandIn.runWorker(UploadFormSubmissionWorker.class, input, app));
        assertEquals(Submittable.PersistentState.SAVED_AND_SUBMISSION_CONFIRMED, stored(key).getState());
        // Exactly one submission after the retry, so the failed attempt left nothing on the
        // server.
        assertEquals(1, server.submissions.size());
    }

    @Test
    public void anEventReportAndADiagnosticsUploadReachTheServer() throws Exception {
        // The worker runs with empty input. The server must get one event line starting with the
        // device id followed by launch.
        assertEquals(ListenableWorker.Result.success(), StandIn.runWorker(ReportEventWorker.class, Data.EMPTY, app));
        assertEquals(1, server.events.size());
        assertTrue(server.events.get(0).startsWith(FormsApplication.deviceId() + " launch "));

        // Two lines are written. The server must receive them line by line, each prefixed with the
        // device id and a colon.
        Diagnostics.writeToLogFile("first line\nsecond line\n");
        Diagnostics.submitLogFileToServer(app);
        assertTrue(server.diagnosticsLines.contains(FormsApplication.deviceId() + ": second line"));
    }
}
