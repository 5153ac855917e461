/*
 * Registers a tabular resource in the repository, stores and processes its content, and then
 * builds a form whose town question has a lookup formula over it. Everything up to building the
 * submission runs on one worker thread. The test thread then sets the code and reads town. Town is
 * recomputed on each change of code: a code with no matching row gives an empty string.
 */
package com.belsarix.androidx.forms.data.expressions.functions;

import static com.belsarix.androidx.forms.data.questions.TestForms.field;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.questions.TestForms;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.network.vo.ServerResourceMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * lookup() over a tabular resource stored and processed as a downloaded one.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupFunctionTest {
    /**
     * Defines one table, places, with a code column and a name column, whose cells pair up by
     * row_number. Row 0 is LDN and London; row 1 is MAN and Manchester.
     */
    private static final String TABLES = "[{\"table_name\": \"Places\", \"table_id\": \"places\", \"columns\": ["
            + "{\"column_id\": \"code\", \"rows\": [{\"row_number\": 0, \"row_value\": \"LDN\"}, {\"row_number\": 1, \"row_value\": \"MAN\"}]},"
            + "{\"column_id\": \"name\", \"rows\": [{\"row_number\": 0, \"row_value\": \"London\"}, {\"row_number\": 1, \"row_value\": \"Manchester\"}]}"
            + "]}]";

    @Test
    public void lookupFindsTheValueInTheRowOfTheKey() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // The repository stores resources, and builds forms and their submissions, off the main
        // thread; building one loads the reference data of the form's resources.
        FormSubmission submission = worker.submit(() -> {
            Context context = AppMembers.application();
            FormsRepository repository = AppMembers.formsRepository();
            byte[] content = TABLES.getBytes(StandardCharsets.UTF_8);
            // The checksum is the MD5 of the exact bytes stored below, printed as hex. %032x pads
            // it with zeros to 32 digits, because BigInteger drops leading zero bytes.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
            ServerResourceMetadata metadata = new ServerResourceMetadata(7L, "towns", 1, "", "text/plain", md5,
                    "application/vnd.device-magic.tabular", "Towns");
            // blockingAwait makes sure the resource row is saved before the resource manager reads
            // from the database on the next line.
            repository.addOrUpdateResources(Collections.singletonList(new Resource(metadata))).blockingAwait();
            AppMembers.resourceManager().loadResourcesFromDatabase(repository);
            // Only after loading from the database can the repository return the resource by its
            // identifier, towns. Storing the content comes before processing it, because
            // processing works on the stored content.
            Resource resource = repository.getResource("towns");
            resource.storeGeneratedContent(context, new ByteArrayInputStream(content));
            resource.processContent(context);
            // The last argument names towns as a resource of the form, and the lookup formula
            // reads it by the same identifier.
            return TestForms.form(Arrays.asList(
                    field(1, "code", "dm:string"),
                    field(2, "town", "dm:string", null, null, null, null,
                            "lookup('towns', 'places', 'code', 'name', {../code})", null)),
                    Collections.emptyList(), "towns").createAnswer();
        }).get();
        // get has already waited for the submission, so the worker can be shut down.
        worker.shutdown();
        TextUserInputAnswer code = (TextUserInputAnswer) submission.getMemberAnswers().get("code");
        TextUserInputAnswer town = (TextUserInputAnswer) submission.getMemberAnswers().get("town");

        // MAN is in row 1 of code, so town takes row 1 of name: Manchester.
        code.setTextValue("MAN");
        assertEquals("Manchester", town.getTextValue());
        code.setTextValue("LDN");
        assertEquals("London", town.getTextValue());
        code.setTextValue("XYZ");
        // An unknown key gives an empty string, not the previous value.
        assertEquals("", town.getTextValue());
    }
}
