/*
 * Compiles formulas against question r of a fixed form and computes them on a submission that
 * setUp fills in. The form holds n=4, t="abc", dd=30 Jan 2020 and dt=30 Jan 2020 10:00. It also
 * has a repeat with two rows whose x values are 5 and 6, while r itself is left empty. Because
 * eval always evaluates from r's answer, "{../n}" climbs from r to its sibling n. A formula with
 * no value comes back as null.
 */
package com.belsarix.androidx.forms.data.expressions.compiler;

import static com.belsarix.androidx.forms.data.questions.TestForms.child;
import static com.belsarix.androidx.forms.data.questions.TestForms.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belsarix.androidx.forms.data.answers.DateTimeUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.DateUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.IntegerUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.questions.Form;
import com.belsarix.androidx.forms.data.questions.FormDefinitionIncorrectException;
import com.belsarix.androidx.forms.data.questions.TestForms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import arrow.core.OptionKt;

/**
 * Formulas compiled for a question of a restored form and computed over its submission.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressionCompilerTest {
    /**
     * Both fields are rebuilt before each test, so the tests don't share answer state.
     */
    private Form form;
    private FormSubmission submission;

    @Before
    public void setUp() {
        form = TestForms.form(Arrays.asList(
                field(1, "n", "integer"),
                field(2, "t", "dm:string"),
                field(3, "dd", "date"),
                field(4, "dt", "datetime"),
                field(5, "r", "dm:string"),
                field(6, "rep", "repeat"),
                child(7, "rep", "dm:compound", 6),
                child(8, "x", "integer", 7)));
        submission = form.createAnswer();
        ((IntegerUserInputAnswer) answer("n")).setNumericValue(OptionKt.some(4));
        ((TextUserInputAnswer) answer("t")).setTextValue("abc");
        ((DateUserInputAnswer) answer("dd")).setTemporalValue(OptionKt.some(LocalDate.of(2020, 1, 30)));
        ((DateTimeUserInputAnswer) answer("dt")).setTemporalValue(OptionKt.some(LocalDateTime.of(2020, 1, 30, 10, 0)));
        // createNewAnswer returns the new row, whose members hold that row's x answer.
        RepeatableUserInputAnswer repeat = (RepeatableUserInputAnswer) answer("rep");
        ((IntegerUserInputAnswer) repeat.createNewAnswer().getMemberAnswers().get("x")).setNumericValue(OptionKt.some(5));
        ((IntegerUserInputAnswer) repeat.createNewAnswer().getMemberAnswers().get("x")).setNumericValue(OptionKt.some(6));
    }

    private VariableAnswer answer(String identifier) {
        return submission.getMemberAnswers().get(identifier);
    }

    /**
     * Compiles the formula in the context of question r and evaluates it with r's answer. orNull
     * turns "no value" into null.
     */
    private Object eval(String formula) {
        return ExpressionCompiler.INSTANCE.compileExpressionFormula(form.getQuestions().get("r"), formula)
                .computeAnswer(answer("r")).orNull();
    }

    /**
     * Compares with BigDecimal.compareTo, which ignores scale. For example, a result of 10.0 still
     * matches "10", and 3.50 matches "3.5".
     */
    private void assertNumber(String expected, String formula) {
        Object result = eval(formula);
        assertTrue(formula + " gave " + result, result instanceof Number);
        assertEquals(formula + " gave " + result, 0, new BigDecimal(expected).compareTo(new BigDecimal(result.toString())));
    }

    @Test
    public void arithmeticFollowsPrecedenceParenthesesAndUnaryMinus() {
        // 4 + 2 * 3 = 10, so multiplication binds tighter than addition.
        assertNumber("10", "{../n} + 2 * 3");
        // An absolute path with parentheses gives (4 + 2) * 3 = 18.
        assertNumber("18", "({/test/n} + 2) * 3");
        // Unary minus applies to n alone: -4 + 1 = -3.
        assertNumber("-3", "-{../n} + 1");
        assertNumber("1", "7 % 3");
        // Division keeps the fraction: 7 / 2 = 3.5.
        assertNumber("3.5", "7 / 2");
        // Subtraction groups from the left: (4 - 1) - 1 = 2.
        assertNumber("2", "{../n} - 1 - 1");
        // 1.25 + 4 * 1.125 = 1.25 + 4.5 = 5.75.
        assertNumber("5.75", "1.25 + {../n} * 1.125");
        assertNull("division by zero gives no value", eval("{../n} / 0"));
    }

    @Test
    public void comparisonsAndLogicOverNumbersTextAndTemporals() {
        assertEquals(true, eval("{../n} > 3 and {../t} = 'abc'"));
        assertEquals(false, eval("{../n} <= 3 or 1 != 1"));
        // 2 >= 2 is true, and true xor true is false, so the comparison binds tighter than xor.
        assertEquals(false, eval("true xor 2 >= 2"));
        assertEquals(true, eval("'abc' < 'abd'"));
        // The date 30 Jan is at or after 30 Jan 10:00, and it is also before that time plus 14
        // hours, which is 31 Jan 00:00. Both hold, so a date is not read as midnight when it is
        // compared with a date-time.
        assertEquals(true, eval("{../dd} < addhours({../dt}, 14) and {../dd} >= {../dt}"));
        assertEquals(true, eval("{../n} = 4 and not({../t} != 'abc')"));
        // Subtracting two dates gives days: 3.
        assertNumber("3", "adddays({../dd}, 3) - {../dd}");
        // Subtracting two date-times gives seconds: 2 hours is 7200.
        assertNumber("7200", "addhours({../dt}, 2) - {../dt}");
    }

    @Test
    public void functionFamiliesComputeTheirResults() {
        assertEquals("ABC-abc", eval("concat(uppercase({../t}), '-', lowercase('ABC'))"));
        // Positions count from 1: from position 2, "abc" gives "bc". The third argument is a
        // length: 3 characters from position 2 of "abcdef" give "bcd".
        assertEquals("bc", eval("substring({../t}, 2)"));
        assertEquals("bcd", eval("substring('abcdef', 2, 3)"));
        assertNumber("3", "strlen({../t})");
        assertEquals(true, eval("contains('hello world', 'lo w')"));
        assertNumber("2.57", "round(2.567, 2)");
        assertNumber("2", "floor(2.7)");
        assertNumber("3", "ceil(2.1)");
        assertNumber("1024", "power(2, 10)");
        assertNumber("10", "sum(1, 2, 3, {../n})");
        assertNumber("3", "ave(2, 4)");
        assertNumber("9", "max(1, 9, {../n})");
        assertNumber("1", "min(1, 9, {../n})");
        // A path into the repeat matches x in each row, so count gives 2 and sum gives 5 + 6 = 11.
        assertNumber("2", "count({../rep/x})");
        assertNumber("12.5", "number('12.5')");
        assertEquals(true, eval("hasvalue({../t})"));
        assertNumber("11", "sum({../rep/x})");
        // r is empty, so hasvalue({.}) is false, and the whole conjunction is false.
        assertEquals(false, eval("hasvalue({../dd}) and hasvalue({.})"));
        assertEquals(LocalDate.of(2020, 2, 29), eval("date(2020, 2, 29)"));
        // 2021 is not a leap year, so 29 February gives no value, while 2020 accepts it.
        assertNull("a day the month lacks gives no date", eval("date(2021, 2, 29)"));
        assertEquals("2020-03-01", eval("datestr(adddays(date(2020, 2, 29), 1))"));
        // 30 Jan 2020 plus one year is 30 Jan 2021. Adding one month clamps to the last day of
        // February, 28 Feb 2021.
        assertEquals(LocalDate.of(2021, 2, 28), eval("addmonths(addyears({../dd}, 1), 1)"));
        assertNumber("2020", "year({../dd})");
        assertNumber("1", "month({../dd})");
        assertNumber("30", "day({../dt})");
        assertNumber("10", "hour({../dt})");
        assertNumber("0", "minute({../dt})");
        assertTrue(eval("now()") != null);
    }

    @Test
    public void formulaThatDoesNotParseMakesTheDefinitionIncorrect() {
        // Each of these formulas must be rejected when it is compiled, with an
        // IllegalStateException. That includes an unknown function and a path to a question the
        // form lacks, so names and paths are checked at compile time, not during evaluation.
        for (String formula : Arrays.asList("1 + * 2", "(1 + 2", "sum(1, 2", "'abc", "{../n} ? 1",
                "nosuchfunction(1)", "{../missing} + 1")) {
            try {
                ExpressionCompiler.INSTANCE.compileExpressionFormula(form.getQuestions().get("r"), formula);
                fail("compiled: " + formula);
            } catch (IllegalStateException expected) {
            }
        }
        // The field's formula slot holds a formula that doesn't parse, so creating a submission
        // must fail with FormDefinitionIncorrectException.
        Form broken = TestForms.form(Collections.singletonList(
                field(1, "a", "integer", null, null, null, null, "1 + * 2", null)));
        try {
            broken.createAnswer();
            fail("a definition with a formula that does not parse was used");
        } catch (Exception e) {
            // The test catches any exception and then checks its type, so an exception of another
            // kind fails with its own text in the message.
            assertTrue(String.valueOf(e), e instanceof FormDefinitionIncorrectException);
        }
    }
}
