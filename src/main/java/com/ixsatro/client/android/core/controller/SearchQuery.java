package com.ixsatro.client.android.core.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON body of a search request from an optional order clause and a list of conditions.
 *
 */
public class SearchQuery {
	private final OrderClause order;

	private final List conditions;
	
	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	public SearchQuery() {
		this(null);
	}
	
	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	public SearchQuery(OrderClause order) {
		this.conditions = new ArrayList();
		this.order = order;
	}
	
	/**
	 * Serializes the query into a JSON request.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject searchJson = new JSONObject();
		if(order != null) {
			searchJson.put("order_by", order.getColumn());
			searchJson.put("order_as", order.getDirection());
		}
		// conditions is assigned in every constructor, so the "conditions" key is always sent, as
		// an empty object when nothing was added.
		if(conditions != null) {
			JSONObject conditionsJson = new JSONObject();
			Iterator itr = conditions.iterator();
			while(itr.hasNext()) {
				SearchCriterion cond = (SearchCriterion)itr.next();
				// Criteria sharing a qualified name collide: the later one replaces the earlier
				// value.
				conditionsJson.put(cond.qualifiedName(), cond.getValue());
			}
			searchJson.put("conditions", conditionsJson);
		}
		// Result shape: {"search":{"order_by":..., "order_as":"DESC", "conditions":{...}}}, with
		// both order keys left out when no clause is given.
		JSONObject json = new JSONObject();
		json.put("search", searchJson);
		return json;
	}
	
	/**
	 * Adds a search criterion.
	 */
	public void addCondition(SearchCriterion criterion) {
		conditions.add(criterion);
	}
}
