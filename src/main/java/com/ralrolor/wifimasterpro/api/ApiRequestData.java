/*
 * Declares Retrofit endpoints, each of which POSTs form-encoded fields to a path relative to the
 * base URL and returns an unexecuted Call of ResponsModel. Every endpoint shares that one response
 * type, so callers read whichever fields suit the request.
 */
package com.ralrolor.wifimasterpro.api;

import com.ralrolor.wifimasterpro.model.ResponsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRequestData {

    /**
     * The path has no leading slash, so it is resolved under the base URL's own path rather than
     * the host root.
     */
    @POST("ping.php")
    @FormUrlEncoded
    public Call<ResponsModel> getPing(@Field("hostOrIp") String param);

    @POST("latest")
    @FormUrlEncoded
    public Call<ResponsModel> getLatest(@Field("api_key") String param,@Field("gender") String gender,@Field("language")String language);


    @POST("fixtures")
    @FormUrlEncoded
    public Call<ResponsModel> getFixtures(@Field("api_key") String param);

    @POST("teams")
    @FormUrlEncoded
    public Call<ResponsModel> getTeams(@Field("api_key") String param);

    @POST("team_squad")
    @FormUrlEncoded
    public Call<ResponsModel> getTeamSquad(@Field("api_key") String api_key,@Field("team_id") String team_id);

    @POST("match_details_live")
    @FormUrlEncoded
    public Call<ResponsModel> getSingleMatche(@Field("api_key") String api_key,@Field("match_id") String match_id);


    /**
     * Unlike most calls here it sends no api_key, only data_path.
     */
    @POST("match_details_scorecard")
    @FormUrlEncoded
    public Call<ResponsModel> getScorecard(@Field("data_path") String data_path);

    @POST("point_table")
    @FormUrlEncoded
    public Call<ResponsModel> getPointTable(@Field("api_key") String api_key);

    @POST("match_details_players")
    @FormUrlEncoded
    public Call<ResponsModel> getMatchPlayers(@Field("api_key") String api_key,@Field("match_id") String match_id,@Field("data_path") String data_path);




}
