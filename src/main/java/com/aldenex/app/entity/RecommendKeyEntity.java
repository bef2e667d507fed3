package com.aldenex.app.entity;

/**
 * 推荐关键词（ApiService.getRecommendKey 的结果，应用内未读取其内容）
 */
public class RecommendKeyEntity {
}
