package com.daldaro.hotgossip.api.response;

public class SearchNewsResponse extends NewsResponse {
    public String query;
    public int startOffset;
    public long lastId;
    public boolean has_more;
}
