package com.daldaro.hotgossip.api.response;

public class DailySummaryResponse extends BaseNewsResponse {
    public String date;
}
