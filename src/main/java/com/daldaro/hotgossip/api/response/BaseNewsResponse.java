package com.daldaro.hotgossip.api.response;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.List;

public class BaseNewsResponse {
    public List<Piece> news;
}
