/*
 * Plain JVM tests of the survey API model classes through a Moshi instance built with no extra
 * adapters. They read surveys, results, splash and privacy JSON, write a completed survey, and
 * reject documents that omit or null out required fields. The JSON is written with single quotes
 * and converted before parsing.
 */
package org.lorberix.compass.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The survey API's JSON, read and written through the app's Moshi adapters. */
class SurveyApiJsonTest {
    private val moshi = Moshi.Builder().build()
    /**
     * Every single quote becomes a double quote, so no test value may contain an apostrophe.
     */
    private fun <T> read(type: Class<T>, json: String): T? = moshi.adapter(type).fromJson(json.replace('\'', '"'))

    private val colors = "{'backgroundColor':'#000','backgroundSecondaryColor':'#111','textColor':'#222'," +
        "'buttonTextColor':'#333','hyperlinkColor':'#444'}"
    /**
     * Left without a closing brace, so each test can append an optional field or replace one
     * before closing it.
     */
    private val result = "{'id':'r1','title':'Result','created':'2021-05-01','status':'GREEN','emphasized':'Go'," +
        "'message':'m','footer':'f','qr':{'name':'Ann','encoded':'QRDATA','date':'05-01-2021'}," +
        "'retake':{'show':true,'text':'Retake'},'platforms':{'ios':{'x':1},'android':$colors},'color':'#0f0'"

    @Test
    fun readsSurveyWithQuestions() {
        // The unknown 'extra' field is skipped instead of failing the read.
        val survey = read(Survey::class.java, "{'id':'s1','title':'T','legalese':'L','submitText':'Send','extra':[1]," +
            "'questions':[{'id':'q1','text':'Fever?','choices':['Yes','No'],'order':1}]}")
        assertEquals(Survey("s1", "T", "L", "Send", listOf(Question("q1", "Fever?", listOf("Yes", "No"), 1))), survey)
    }

    @Test
    fun readsSurveyResultSplashAndPrivacy() {
        val read = read(SurveyResult::class.java, "$result,'image':'https://img'}")!!
        assertEquals(QR("Ann", "QRDATA", "05-01-2021"), read.qr)
        assertEquals(Retake(true, "Retake"), read.retake)
        // Only the android colours are kept; the ios object is ignored.
        assertEquals(Platforms(Colors("#000", "#111", "#222", "#333", "#444")), read.platforms)
        // image is optional: both an absent image and an explicit null read as null.
        assertEquals(read.copy(image = null), read(SurveyResult::class.java, "$result}"))
        assertNull(read(SurveyResult::class.java, "$result,'image':null}")!!.image)
        assertEquals(Splash("Hi", "Body", "Start"), read(Splash::class.java, "{'title':'Hi','body':'Body','buttonText':'Start'}"))
        assertEquals(Privacy("https://p", "Agree"), read(Privacy::class.java, "{'url':'https://p','buttonText':'Agree'}"))
    }

    @Test
    fun writesCompletedSurvey() {
        val json = moshi.adapter(CompletedSurvey::class.java).toJson(CompletedSurvey("s1", listOf(Answer("q1", "Yes"))))
        // Checks the exact wire names and nesting of a submitted survey.
        assertEquals("""{"surveyId":"s1","answers":[{"id":"q1","choice":"Yes"}]}""", json)
    }

    @Test
    fun rejectsMissingOrNullRequiredFields() {
        // Each case removes or nulls one required field, for example a survey without questions or
        // a result whose qr is null. Every case must throw.
        listOf(
            Survey::class.java to "{'id':'s1','title':'T','legalese':'L','submitText':'Send'}",
            SurveyResult::class.java to "$result,'qr':null}",
            SurveyResult::class.java to result.replace("'color':'#0f0'", "'color':null") + "}",
            Splash::class.java to "{'title':null,'body':'Body','buttonText':'Start'}",
            Privacy::class.java to "{'url':'https://p'}",
            Retake::class.java to "{'show':null,'text':'Retake'}",
        ).forEach { (type, json) -> assertThrows(JsonDataException::class.java) { read(type, json) } }
    }
}
