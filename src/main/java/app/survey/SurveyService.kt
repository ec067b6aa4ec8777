package app.survey

import org.lorberix.compass.api.CompletedSurvey
import org.lorberix.compass.api.Privacy
import org.lorberix.compass.api.Splash
import org.lorberix.compass.api.Survey
import org.lorberix.compass.api.SurveyResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The survey API, made by the Retrofit registered under "survey" (base address: the string
 * resource survey_api_url). Paths are relative to that address. A non-2xx answer throws
 * retrofit2.HttpException.
 */
interface SurveyService {

    /** The survey to answer. */
    @GET("survey")
    suspend fun getSurvey(): Survey

    /** Sends the answers and returns the result they give. */
    @POST("survey")
    suspend fun submitSurvey(@Body survey: CompletedSurvey): SurveyResult

    /** The user's current result; its status tells which screen comes next. */
    @GET("result")
    suspend fun getResult(): SurveyResult

    /** The privacy page to show and the text of its accept button. */
    @GET("privacy")
    suspend fun getPrivacy(): Privacy

    /** Records that the user accepted the privacy terms; the request has no body. */
    @POST("privacy/accept")
    suspend fun acceptPrivacy()

    /** The first-run splash content. */
    @GET("splash")
    suspend fun getSplash(): Splash
}
