package com.daldaro.hotgossip.api.response;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.List;

public class SearchSuggestionResponse {
    public List<Entity> popular;
}
