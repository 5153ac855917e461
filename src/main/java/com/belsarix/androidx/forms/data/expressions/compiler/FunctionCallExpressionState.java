/*
 * Turns a function call in a form expression, written as a name followed by a parenthesised
 * argument list, into one expression node. On the opening parenthesis it pushes a
 * FunctionCallArgumentExpressionState with itself as parent. On the closing parenthesis it treats
 * whatever expressions sit on its own output stack as the arguments, in written order from bottom
 * to top. The function name then selects a branch. Each branch checks the argument count against
 * the stack size, pops the arguments (mostly last first), checks or converts their answer types,
 * and pushes the built function before the state leaves with popState. Wrong tokens, wrong counts,
 * wrong types and unknown names all end in exceptions instead of a returned decision.
 */
package com.belsarix.androidx.forms.data.expressions.compiler;

import arrow.core.OptionKt;

import com.belsarix.androidx.forms.data.answers.LocationComputedAnswer;
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer;
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer;
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer;
import com.belsarix.androidx.forms.data.expressions.Expression;
import com.belsarix.androidx.forms.data.expressions.constants.ConstantIntegerExpression;
import com.belsarix.androidx.forms.data.expressions.functions.AddDaysFunction;
import com.belsarix.androidx.forms.data.expressions.functions.AddHoursFunction;
import com.belsarix.androidx.forms.data.expressions.functions.AddMinutesFunction;
import com.belsarix.androidx.forms.data.expressions.functions.AddMonthsFunction;
import com.belsarix.androidx.forms.data.expressions.functions.AddSecondsFunction;
import com.belsarix.androidx.forms.data.expressions.functions.AddYearsFunction;
import com.belsarix.androidx.forms.data.expressions.functions.AverageFunction;
import com.belsarix.androidx.forms.data.expressions.functions.CeilFunction;
import com.belsarix.androidx.forms.data.expressions.functions.ConcatenateFunction;
import com.belsarix.androidx.forms.data.expressions.functions.ContainsFunction;
import com.belsarix.androidx.forms.data.expressions.functions.CountFunction;
import com.belsarix.androidx.forms.data.expressions.functions.CreateDateFunction;
import com.belsarix.androidx.forms.data.expressions.functions.CreateDateTimeFunction;
import com.belsarix.androidx.forms.data.expressions.functions.CreateTimeFunction;
import com.belsarix.androidx.forms.data.expressions.functions.DateToStringFunction;
import com.belsarix.androidx.forms.data.expressions.functions.DayFunction;
import com.belsarix.androidx.forms.data.expressions.functions.DeviceIdentifierFunction;
import com.belsarix.androidx.forms.data.expressions.functions.DmGeostampFunction;
import com.belsarix.androidx.forms.data.expressions.functions.DmLatitudeFunction;
import com.belsarix.androidx.forms.data.expressions.functions.DmLongitudeFunction;
import com.belsarix.androidx.forms.data.expressions.functions.DmTimestampFunction;
import com.belsarix.androidx.forms.data.expressions.functions.FloorFunction;
import com.belsarix.androidx.forms.data.expressions.functions.HasValueFunction;
import com.belsarix.androidx.forms.data.expressions.functions.HourFunction;
import com.belsarix.androidx.forms.data.expressions.functions.LookupFunction;
import com.belsarix.androidx.forms.data.expressions.functions.LowercaseFunction;
import com.belsarix.androidx.forms.data.expressions.functions.MaximumFunction;
import com.belsarix.androidx.forms.data.expressions.functions.MinimumFunction;
import com.belsarix.androidx.forms.data.expressions.functions.MinuteFunction;
import com.belsarix.androidx.forms.data.expressions.functions.MonthFunction;
import com.belsarix.androidx.forms.data.expressions.functions.NotFunction;
import com.belsarix.androidx.forms.data.expressions.functions.NowFunction;
import com.belsarix.androidx.forms.data.expressions.functions.PowerFunction;
import com.belsarix.androidx.forms.data.expressions.functions.RoundFunction;
import com.belsarix.androidx.forms.data.expressions.functions.SecondFunction;
import com.belsarix.androidx.forms.data.expressions.functions.StringLengthFunction;
import com.belsarix.androidx.forms.data.expressions.functions.SubstringFunction;
import com.belsarix.androidx.forms.data.expressions.functions.SumFunction;
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction;
import com.belsarix.androidx.forms.data.expressions.functions.ToStringFunction;
import com.belsarix.androidx.forms.data.expressions.functions.UppercaseFunction;
import com.belsarix.androidx.forms.data.expressions.functions.YearFunction;
import com.belsarix.androidx.forms.data.expressions.paths.ScalarPathExpression;
import com.belsarix.androidx.forms.data.questions.Question;
import com.belsarix.androidx.forms.util.KotlinUtils;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/**
 * Parser state for a single call. It accepts exactly two tokens, the opening and the closing
 * parenthesis, and does all of its building work when the second one arrives.
 */
public final class FunctionCallExpressionState extends BaseParserState {
    /**
     * The state that created this one. It is exposed through getParentState so that the stack of
     * parser states can be unwound after popState.
     */
    public final ParserState parentState;

    /**
     * Returns the stored creator. This object in turn becomes the parent of the argument state
     * pushed for the opening parenthesis.
     */
    @Override
    public ParserState getParentState() {
        return this.parentState;
    }

    /**
     * Token types this state still has to see, head first. After each pop the number left tells
     * which parenthesis just matched: one left means the opening one, none left means the closing
     * one.
     */
    public final Deque<ExpressionCompiler.TokenType> expectedTokenTypes;
    /**
     * The case labels in the switch match this exactly, because switching on a String uses equals.
     * A name in another letter case, such as Round, falls to the default branch and is rejected as
     * not implemented.
     */
    public final String functionName;

    /**
     * The question goes to the base state. The argument state pushed later is built with
     * getContextQuestion(), so nested arguments see the same question.
     */
    public FunctionCallExpressionState(Question<?> question, String functionName, ParserState parentState) {
        super(question);
        List listOf;
        this.functionName = functionName;
        this.parentState = parentState;
        // Kotlin's listOf gives a read-only list, so it is copied into a LinkedList below.
        // Deque.pop needs a mutable deque and removes from the head, which yields LEFT_PARENTHESIS
        // first and RIGHT_PARENTHESIS second.
        listOf = CollectionsKt.listOf((Object[]) new ExpressionCompiler.TokenType[]{ExpressionCompiler.TokenType.LEFT_PARENTHESIS, ExpressionCompiler.TokenType.RIGHT_PARENTHESIS});
        this.expectedTokenTypes = new LinkedList(listOf);
    }

    /**
     * Consumes one token for this call. It returns SHIFT after each parenthesis and throws on
     * anything else. All argument checks run only when the closing parenthesis arrives, so even a
     * misspelled function name is reported only after its arguments have been parsed.
     */
    @Override
    public ParserDecision handleTokenAtIndex(int index, ExpressionCompiler.Token token, ExpressionCompiler.Token nextToken) {
        // Once both parentheses have been consumed the deque is empty. A third token reaching this
        // state therefore fails here with an IllegalArgumentException rather than one of the
        // parsing errors below.
        if (!(!this.expectedTokenTypes.isEmpty())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The head is removed before the comparison. A mismatch does not leave the deque intact
        // for a retry, but a mismatch throws anyway.
        if (this.expectedTokenTypes.pop() == token.getType()) {
            switch (this.expectedTokenTypes.size()) {
                // Closing parenthesis. At this point the output stack of this state holds only the
                // arguments, so its size is the argument count and its top is the last argument.
                // Every branch consumes all of them, so the built function ends up as the single
                // entry on the stack.
                case 0:
                    switch (this.functionName) {
                        // Both arguments are converted to text through wrapIfNeeded, so non-text
                        // answers are accepted. The needle is popped first because it is the
                        // second argument. For contains(a, b), b is the needle and a the haystack.
                        case "contains": {
                            checkRequiredArity(2);
                            ToStringFunction.Factory factory = ToStringFunction.Factory;
                            Expression needle = popOutput();
                            KotlinUtils.get(needle);
                            TextComputedAnswer needleText = factory.wrapIfNeeded(needle);
                            Expression haystack = popOutput();
                            KotlinUtils.get(haystack);
                            pushOutput(new ContainsFunction(factory.wrapIfNeeded(haystack), needleText));
                            break;
                        }
                        // The amount is popped and checked before the temporal value. For
                        // addhours(x, y) where both are wrong, the error names the second
                        // argument, because that check runs first.
                        case "addhours": {
                            checkRequiredArity(2);
                            Expression amount = popOutput();
                            KotlinUtils.get(amount);
                            if (!(amount instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                            }
                            Expression temporal = popOutput();
                            KotlinUtils.get(temporal);
                            if (!(temporal instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires first argument to be temporal").toString());
                            }
                            pushOutput(new AddHoursFunction((TemporalComputedAnswer) temporal, (NumericComputedAnswer) amount));
                            break;
                        }
                        // No conversion is attempted: a non-numeric argument is rejected outright,
                        // whereas number() would wrap it in a ToNumberFunction.
                        case "ceil": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one numeric argument").toString());
                            }
                            pushOutput(new CeilFunction((NumericComputedAnswer) argument));
                            break;
                        }
                        // Accepts only a LocationComputedAnswer. Numeric or text arguments are
                        // rejected rather than converted.
                        case "dm_longitude": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof LocationComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one location argument").toString());
                            }
                            pushOutput(new DmLongitudeFunction((LocationComputedAnswer) argument));
                            break;
                        }
                        // Same pop order and checks as addhours: the numeric amount on top of the
                        // stack first, then the temporal base below it.
                        case "adddays": {
                            checkRequiredArity(2);
                            Expression amount = popOutput();
                            KotlinUtils.get(amount);
                            if (!(amount instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                            }
                            Expression temporal = popOutput();
                            KotlinUtils.get(temporal);
                            if (!(temporal instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires first argument to be temporal").toString());
                            }
                            pushOutput(new AddDaysFunction((TemporalComputedAnswer) temporal, (NumericComputedAnswer) amount));
                            break;
                        }
                        // Requires a temporal answer. Text or numeric arguments are not converted.
                        case "datestr": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one temporal argument").toString());
                            }
                            pushOutput(new DateToStringFunction((TemporalComputedAnswer) argument));
                            break;
                        }
                        // No type check is made: any single expression is handed to
                        // HasValueFunction as it is.
                        case "hasvalue": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            pushOutput(new HasValueFunction(argument));
                            break;
                        }
                        // The argument must itself be a ScalarPathExpression node. Any other
                        // expression is rejected, even one that computes a scalar answer.
                        case "dm_geostamp": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof ScalarPathExpression)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a path to scalar answer").toString());
                            }
                            pushOutput(new DmGeostampFunction((ScalarPathExpression) argument));
                            break;
                        }
                        // The range 0 to Integer.MAX_VALUE accepts every argument count, so ave()
                        // with no arguments builds an AverageFunction over an empty list. The loop
                        // drains the stack from the top, so ave(a, b, c) passes the list [c, b,
                        // a].
                        case "ave": {
                            checkRequiredArityRange(new IntRange(0, Integer.MAX_VALUE));
                            // The capacity is taken from the argument count before the loop
                            // empties the stack.
                            ArrayList arguments = new ArrayList(getOutputLength());
                            while (!getOutputStack().isEmpty()) {
                                Expression argument = popOutput();
                                KotlinUtils.get(argument);
                                if (!(argument instanceof NumericComputedAnswer)) {
                                    throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires all arguments to be numeric").toString());
                                }
                                arguments.add(argument);
                            }
                            pushOutput(new AverageFunction(CollectionsKt.toList(arguments)));
                            break;
                        }
                        // Accepts only a temporal answer; the result is the extracted day part
                        // built by DayFunction.
                        case "day": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a temporal answer").toString());
                            }
                            pushOutput(new DayFunction((TemporalComputedAnswer) argument));
                            break;
                        }
                        // Same pattern as ave: any count, including zero, is allowed, every
                        // argument must already be numeric, and the list is in reverse written
                        // order.
                        case "max": {
                            checkRequiredArityRange(new IntRange(0, Integer.MAX_VALUE));
                            ArrayList arguments = new ArrayList(getOutputLength());
                            while (!getOutputStack().isEmpty()) {
                                Expression argument = popOutput();
                                KotlinUtils.get(argument);
                                if (!(argument instanceof NumericComputedAnswer)) {
                                    throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires all arguments to be numeric").toString());
                                }
                                arguments.add(argument);
                            }
                            pushOutput(new MaximumFunction(CollectionsKt.toList(arguments)));
                            break;
                        }
                        // Same pattern as ave and max: any count, each argument must be numeric,
                        // and the list reaches MinimumFunction last argument first.
                        case "min": {
                            checkRequiredArityRange(new IntRange(0, Integer.MAX_VALUE));
                            ArrayList arguments = new ArrayList(getOutputLength());
                            while (!getOutputStack().isEmpty()) {
                                Expression argument = popOutput();
                                KotlinUtils.get(argument);
                                if (!(argument instanceof NumericComputedAnswer)) {
                                    throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires all arguments to be numeric").toString());
                                }
                                arguments.add(argument);
                            }
                            pushOutput(new MinimumFunction(CollectionsKt.toList(arguments)));
                            break;
                        }
                        // No type check is made here. Turning an arbitrary expression into a
                        // negation is left to buildFromArbitraryExpression.
                        case "not": {
                            checkRequiredArity(1);
                            NotFunction.Companion companion = NotFunction.Companion;
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            pushOutput(companion.buildFromArbitraryExpression(argument));
                            break;
                        }
                        // Takes no arguments and pushes the shared NowFunction.INSTANCE, so every
                        // now() in a form refers to the same object.
                        case "now":
                            checkRequiredArity(0);
                            pushOutput(NowFunction.INSTANCE);
                            break;
                        // Unlike ave, max and min, the arguments are not type-checked here. Each
                        // one goes through ToNumberFunction.Factory.wrapOrThrow, so sum accepts
                        // whatever that factory accepts or lets it throw. The list is again last
                        // argument first.
                        case "sum": {
                            checkRequiredArityRange(new IntRange(0, Integer.MAX_VALUE));
                            ArrayList arguments = new ArrayList(getOutputLength());
                            while (!getOutputStack().isEmpty()) {
                                ToNumberFunction.Factory factory = ToNumberFunction.Factory;
                                Expression argument = popOutput();
                                KotlinUtils.get(argument);
                                arguments.add(factory.wrapOrThrow(argument));
                            }
                            pushOutput(new SumFunction(CollectionsKt.toList(arguments)));
                            break;
                        }
                        // The three arguments are popped in reverse (day, then month, then year)
                        // and all popped before any type check, so one combined message covers
                        // every mismatch. The constructor receives them back in written order:
                        // date(y, m, d) becomes CreateDateFunction(y, m, d).
                        case "date": {
                            checkRequiredArity(3);
                            Expression day = popOutput();
                            KotlinUtils.get(day);
                            Expression month = popOutput();
                            KotlinUtils.get(month);
                            Expression year = popOutput();
                            KotlinUtils.get(year);
                            if (!((day instanceof NumericComputedAnswer) && (month instanceof NumericComputedAnswer) && (year instanceof NumericComputedAnswer))) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires three numeric arguments: year, month, day").toString());
                            }
                            pushOutput(new CreateDateFunction((NumericComputedAnswer) year, (NumericComputedAnswer) month, (NumericComputedAnswer) day));
                            break;
                        }
                        // Accepts only a temporal answer and builds an HourFunction over it.
                        case "hour": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a temporal answer").toString());
                            }
                            pushOutput(new HourFunction((TemporalComputedAnswer) argument));
                            break;
                        }
                        // Same reverse popping as date: second, then minute, then hour. Unlike
                        // date, the success path sits in the if and the error in the else, but the
                        // three types are checked together in the same way.
                        case "time": {
                            checkRequiredArity(3);
                            Expression second = popOutput();
                            KotlinUtils.get(second);
                            Expression minute = popOutput();
                            KotlinUtils.get(minute);
                            Expression hour = popOutput();
                            KotlinUtils.get(hour);
                            if ((second instanceof NumericComputedAnswer) && (minute instanceof NumericComputedAnswer) && (hour instanceof NumericComputedAnswer)) {
                                pushOutput(new CreateTimeFunction((NumericComputedAnswer) hour, (NumericComputedAnswer) minute, (NumericComputedAnswer) second));
                            } else {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires three numeric arguments: hour, minute, second").toString());
                            }
                            break;
                        }
                        // Accepts only a temporal answer and builds a YearFunction over it.
                        case "year": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a temporal answer").toString());
                            }
                            pushOutput(new YearFunction((TemporalComputedAnswer) argument));
                            break;
                        }
                        // Any single expression is accepted without a type check and handed to
                        // CountFunction.
                        case "count": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            pushOutput(new CountFunction(argument));
                            break;
                        }
                        // Same numeric-only rule as ceil: the argument is never converted.
                        case "floor": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one numeric argument").toString());
                            }
                            pushOutput(new FloorFunction((NumericComputedAnswer) argument));
                            break;
                        }
                        // Accepts only a temporal answer and builds a MinuteFunction over it.
                        case "minute": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a temporal answer").toString());
                            }
                            pushOutput(new MinuteFunction((TemporalComputedAnswer) argument));
                            break;
                        }
                        // The argument is converted to text through wrapIfNeeded first, so strlen
                        // of a numeric answer measures its text form.
                        case "strlen": {
                            checkRequiredArity(1);
                            ToStringFunction.Factory factory = ToStringFunction.Factory;
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            pushOutput(new StringLengthFunction(factory.wrapIfNeeded(argument)));
                            break;
                        }
                        // Accepts only a temporal answer and builds a MonthFunction over it.
                        case "month": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a temporal answer").toString());
                            }
                            pushOutput(new MonthFunction((TemporalComputedAnswer) argument));
                            break;
                        }
                        // Same amount-first pop order and checks as the other add functions.
                        case "addyears": {
                            checkRequiredArity(2);
                            Expression amount = popOutput();
                            KotlinUtils.get(amount);
                            if (!(amount instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                            }
                            Expression temporal = popOutput();
                            KotlinUtils.get(temporal);
                            if (!(temporal instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires first argument to be temporal").toString());
                            }
                            pushOutput(new AddYearsFunction((TemporalComputedAnswer) temporal, (NumericComputedAnswer) amount));
                            break;
                        }
                        // Takes no arguments and pushes the shared
                        // DeviceIdentifierFunction.INSTANCE.
                        case "dm_device_identifier":
                            checkRequiredArity(0);
                            pushOutput(DeviceIdentifierFunction.INSTANCE);
                            break;
                        // Same amount-first pop order and checks as the other add functions.
                        case "addminutes": {
                            checkRequiredArity(2);
                            Expression amount = popOutput();
                            KotlinUtils.get(amount);
                            if (!(amount instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                            }
                            Expression temporal = popOutput();
                            KotlinUtils.get(temporal);
                            if (!(temporal instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires first argument to be temporal").toString());
                            }
                            pushOutput(new AddMinutesFunction((TemporalComputedAnswer) temporal, (NumericComputedAnswer) amount));
                            break;
                        }
                        // Accepts any count, including zero, and converts each argument to text.
                        // In contrast to ave, max, min and sum, the list keeps written order:
                        // concat(a, b, c) passes [a, b, c].
                        case "concat": {
                            checkRequiredArityRange(new IntRange(0, Integer.MAX_VALUE));
                            ArrayList arguments = new ArrayList(getOutputLength());
                            // Arguments are taken from the bottom of the stack to keep their written order
                            while (!getOutputStack().isEmpty()) {
                                Object argument = getOutputStack().pollLast();
                                if (argument == null) {
                                    throw new IllegalStateException("Required value was null.".toString());
                                }
                                arguments.add(ToStringFunction.Factory.wrapIfNeeded((Expression) argument));
                            }
                            pushOutput(new ConcatenateFunction(CollectionsKt.toList(arguments)));
                            break;
                        }
                        // The argument is converted to text through wrapIfNeeded before
                        // LowercaseFunction is built, so non-text answers are accepted.
                        case "lowercase": {
                            checkRequiredArity(1);
                            ToStringFunction.Factory factory = ToStringFunction.Factory;
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            pushOutput(new LowercaseFunction(factory.wrapIfNeeded(argument)));
                            break;
                        }
                        // Six arguments are popped in reverse (second down to year) and checked
                        // together. The constructor receives them back in written order: year,
                        // month, day, hour, minute, second.
                        case "datetime": {
                            checkRequiredArity(6);
                            Expression second = popOutput();
                            KotlinUtils.get(second);
                            Expression minute = popOutput();
                            KotlinUtils.get(minute);
                            Expression hour = popOutput();
                            KotlinUtils.get(hour);
                            Expression day = popOutput();
                            KotlinUtils.get(day);
                            Expression month = popOutput();
                            KotlinUtils.get(month);
                            Expression year = popOutput();
                            KotlinUtils.get(year);
                            if (!((second instanceof NumericComputedAnswer) && (minute instanceof NumericComputedAnswer) && (hour instanceof NumericComputedAnswer) && (day instanceof NumericComputedAnswer) && (month instanceof NumericComputedAnswer) && (year instanceof NumericComputedAnswer))) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires six numeric arguments: year, month, day, hour, minute, second").toString());
                            }
                            pushOutput(new CreateDateTimeFunction((NumericComputedAnswer) year, (NumericComputedAnswer) month, (NumericComputedAnswer) day, (NumericComputedAnswer) hour, (NumericComputedAnswer) minute, (NumericComputedAnswer) second));
                            break;
                        }
                        // Takes one or two arguments. With two, the top of the stack is the digits
                        // argument. With one, digits defaults to a ConstantIntegerExpression of 0,
                        // so round(x) is built like round(x, 0).
                        case "round": {
                            checkRequiredArityRange(new IntRange(1, 2));
                            Expression digits;
                            // The stack size here is either 1 or 2, because the range check above
                            // has already passed.
                            if (getOutputStack().size() == 2) {
                                digits = popOutput();
                                KotlinUtils.get(digits);
                            } else {
                                digits = new ConstantIntegerExpression(0);
                            }
                            Expression value = popOutput();
                            KotlinUtils.get(value);
                            // The value is checked before the digits. When both are wrong, the
                            // error names the first argument.
                            if (!(value instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires first argument to be numeric").toString());
                            }
                            // This check also runs on the default constant. Whether it passes
                            // depends on ConstantIntegerExpression being a NumericComputedAnswer.
                            if (!(digits instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second optional argument to be numeric").toString());
                            }
                            pushOutput(new RoundFunction((NumericComputedAnswer) value, (NumericComputedAnswer) digits));
                            break;
                        }
                        // Same amount-first pop order and checks as the other add functions.
                        case "addseconds": {
                            checkRequiredArity(2);
                            Expression amount = popOutput();
                            KotlinUtils.get(amount);
                            if (!(amount instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                            }
                            Expression temporal = popOutput();
                            KotlinUtils.get(temporal);
                            if (!(temporal instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires first argument to be temporal").toString());
                            }
                            pushOutput(new AddSecondsFunction((TemporalComputedAnswer) temporal, (NumericComputedAnswer) amount));
                            break;
                        }
                        // Same amount-first pop order and checks as the other add functions.
                        case "addmonths": {
                            checkRequiredArity(2);
                            Expression amount = popOutput();
                            KotlinUtils.get(amount);
                            if (!(amount instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                            }
                            Expression temporal = popOutput();
                            KotlinUtils.get(temporal);
                            if (!(temporal instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires first argument to be temporal").toString());
                            }
                            pushOutput(new AddMonthsFunction((TemporalComputedAnswer) temporal, (NumericComputedAnswer) amount));
                            break;
                        }
                        // Accepts only a LocationComputedAnswer, like dm_longitude.
                        case "dm_latitude": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof LocationComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one location argument").toString());
                            }
                            pushOutput(new DmLatitudeFunction((LocationComputedAnswer) argument));
                            break;
                        }
                        // The single argument is taken with a direct pop from the output stack
                        // instead of popOutput, then converted to text.
                        case "uppercase": {
                            checkRequiredArity(1);
                            TextComputedAnswer text = ToStringFunction.Factory.wrapIfNeeded((Expression) getOutputStack().pop());
                            pushOutput(new UppercaseFunction(text));
                            break;
                        }
                        // Both arguments are popped before either is checked, and the base is
                        // checked first. power(a, b) with both non-numeric therefore reports the
                        // base.
                        case "power": {
                            checkRequiredArity(2);
                            Expression exponent = popOutput();
                            KotlinUtils.get(exponent);
                            Expression base = popOutput();
                            KotlinUtils.get(base);
                            if (!(base instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires base argument to be numeric").toString());
                            }
                            if (!(exponent instanceof NumericComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires exponent argument to be numeric").toString());
                            }
                            pushOutput(new PowerFunction((NumericComputedAnswer) base, (NumericComputedAnswer) exponent));
                            break;
                        }
                        // Same rule as dm_geostamp: the argument must be a ScalarPathExpression
                        // node, not merely an expression with a scalar result.
                        case "dm_timestamp": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof ScalarPathExpression)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a path to scalar answer").toString());
                            }
                            pushOutput(new DmTimestampFunction((ScalarPathExpression) argument));
                            break;
                        }
                        // Takes two or three arguments: the text, the start and an optional
                        // length. Only the text is converted; the start and the length must
                        // already be numeric.
                        case "substring": {
                            checkRequiredArityRange(new IntRange(2, 3));
                            int size = getOutputStack().size();
                            // After the range check the size is 2 or 3, so when it is not 2 the
                            // inner test for 3 always holds.
                            if (size != 2) {
                                if (size == 3) {
                                    Expression length = popOutput();
                                    if (!(length instanceof NumericComputedAnswer)) {
                                        throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires third argument to be numeric").toString());
                                    }
                                    Expression start = popOutput();
                                    if (!(start instanceof NumericComputedAnswer)) {
                                        throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                                    }
                                    ToStringFunction.Factory factory = ToStringFunction.Factory;
                                    Expression text = popOutput();
                                    KotlinUtils.get(text);
                                    // The length is wrapped in an Arrow Option through some.
                                    // substring(t, s, n) gives a present length, while the
                                    // two-argument form below uses the constructor without it.
                                    pushOutput(new SubstringFunction(factory.wrapIfNeeded(text), (NumericComputedAnswer) start, OptionKt.some((NumericComputedAnswer) length)));
                                }
                            } else {
                                Expression start = popOutput();
                                if (!(start instanceof NumericComputedAnswer)) {
                                    throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires second argument to be numeric").toString());
                                }
                                ToStringFunction.Factory factory = ToStringFunction.Factory;
                                Expression text = popOutput();
                                KotlinUtils.get(text);
                                pushOutput(new SubstringFunction(factory.wrapIfNeeded(text), (NumericComputedAnswer) start));
                            }
                            break;
                        }
                        // An argument that is already numeric is pushed unchanged, with no
                        // wrapper. Anything else is wrapped in a ToNumberFunction, so the
                        // conversion is decided when the expression is evaluated.
                        case "number": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof NumericComputedAnswer)) {
                                argument = new ToNumberFunction(argument);
                            }
                            pushOutput(argument);
                            break;
                        }
                        // Accepts only a temporal answer and builds a SecondFunction over it.
                        case "second": {
                            checkRequiredArity(1);
                            Expression argument = popOutput();
                            KotlinUtils.get(argument);
                            if (!(argument instanceof TemporalComputedAnswer)) {
                                throw new IllegalStateException(("Parsing error: function " + this.functionName + "() requires one argument, a temporal answer").toString());
                            }
                            pushOutput(new SecondFunction((TemporalComputedAnswer) argument));
                            break;
                        }
                        // Exactly five arguments, each converted to text. They are popped from the
                        // fifth down to the first, and the constructor receives them back in
                        // written order.
                        case "lookup": {
                            checkRequiredArity(5);
                            ToStringFunction.Factory factory = ToStringFunction.Factory;
                            Expression fifth = popOutput();
                            KotlinUtils.get(fifth);
                            TextComputedAnswer fifthText = factory.wrapIfNeeded(fifth);
                            Expression fourth = popOutput();
                            KotlinUtils.get(fourth);
                            TextComputedAnswer fourthText = factory.wrapIfNeeded(fourth);
                            Expression third = popOutput();
                            KotlinUtils.get(third);
                            TextComputedAnswer thirdText = factory.wrapIfNeeded(third);
                            Expression second = popOutput();
                            KotlinUtils.get(second);
                            TextComputedAnswer secondText = factory.wrapIfNeeded(second);
                            Expression first = popOutput();
                            KotlinUtils.get(first);
                            pushOutput(new LookupFunction(factory.wrapIfNeeded(first), secondText, thirdText, fourthText, fifthText));
                            break;
                        }
                        // Reached only at the closing parenthesis. Any name without a case here
                        // fails after its arguments have been parsed.
                        default:
                            throw new IllegalStateException("Function " + this.functionName + "() not implemented yet");
                    }
                    // The result is pushed before the state is popped, so it sits on this state's
                    // output stack when control returns to the parent.
                    popState();
                    return ParserDecision.SHIFT;
                // Opening parenthesis. A child state with this object as parent is pushed to parse
                // the arguments. The only token this state still accepts is the closing
                // parenthesis.
                case 1:
                    pushState(new FunctionCallArgumentExpressionState(getContextQuestion(), this));
                    return ParserDecision.SHIFT;
                default:
                    throw new IllegalStateException(("Parsing error: unexpected token " + token + " at index " + index).toString());
            }
        } else {
            // The token type was not the one expected next, for example a function name followed
            // by something other than an opening parenthesis.
            throw new IllegalStateException(("Parsing error: unexpected token " + token + " at index " + index).toString());
        }
    }

    /**
     * Compares the current output stack size with the exact count a function needs. For ceil(a, b)
     * the size is 2 against 1, and the message reads that ceil requires 1 arguments, 2 given.
     */
    public final void checkRequiredArity(int requiredArity) {
        int size = getOutputStack().size();
        boolean z = false;
        if (size == requiredArity) {
            z = true;
        }
        if (!z) {
            throw new IllegalStateException(("Parsing error: function " + this.functionName + " requires " + requiredArity + " arguments, " + size + " given").toString());
        }
    }

    /**
     * The Kotlin IntRange is inclusive at both ends, and its text form appears in the message. For
     * round(a, b, c) the range 1..2 does not contain 3, so parsing fails before any argument is
     * popped.
     */
    public final void checkRequiredArityRange(IntRange requiredArityRange) {
        int size = getOutputStack().size();
        if (!requiredArityRange.contains(size)) {
            throw new IllegalStateException(("Parsing error: function " + this.functionName + " requires " + requiredArityRange + " arguments, " + size + " given").toString());
        }
    }
}
