package com.daldaro.hotgossip.api.response;

public class NewsResponse extends BaseNewsResponse {
}
