/*
 * Carries one purchased product order as plain string fields, each with a getter and setter and no
 * other logic. Amounts, counts, times and flags all arrive as text and are never parsed or checked
 * here. Two pairs of fields differ only in spelling: pdtId and pdt_id, and pdt_type and pdtType.
 * Each field has its own storage and accessors, so writing one leaves the other unchanged.
 */
package com.sina.lottery.gai.personal.entity;

public class OrderInfoEntity {

	/**
	 * The amount is text, not a number, so any arithmetic needs parsing by the caller.
	 */
	private String amount;//价格
	private String create_time;//创建时间
	private String creator;//创建者（用户id）
	private String expire_time;//过期时间
	private String hd_code;
	private String id;//订单号
	/**
	 * This is kept as a string rather than a boolean, so no true/false mapping happens here.
	 */
	private String if_used;//是否被使用
	private String pdt_desc;//描述
	/**
	 * This is independent of pdt_id, which is declared at the end of the class; getPdtId and
	 * getPdt_id return different fields.
	 */
	private String pdtId;//商品id
	private String pdt_name;//商品名称
	private String pdt_remainder;//剩余量
	private String pdt_total;//总量
	/**
	 * This is independent of pdtType, and setPdtType does not change it.
	 */
	private String pdt_type;//商品类型码
	private String remark;//备注
	private String remove_time;//删除时间
	private String umlimitable;//无限量
	private String gameType;//数字彩种
	private String gameTypeCn;//数字彩种汉语
	private String issueNo;//当前期号
	private String issueNoCn;//当前期号汉语
	private String sportsType;//赛事类型
	private String sale_time;//商品上架时间
	/**
	 * getPdtType reads this field, while getPdt_type reads pdt_type.
	 */
	private String pdtType;//商品类型

	public String getPdtType() {
		return pdtType;
	}

	public void setPdtType(String pdtType) {
		this.pdtType = pdtType;
	}

	public String getSale_time() {
		return sale_time;
	}

	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}

	public String getSportsType() {
		return sportsType;
	}

	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getGameTypeCn() {
		return gameTypeCn;
	}

	public void setGameTypeCn(String gameTypeCn) {
		this.gameTypeCn = gameTypeCn;
	}

	public String getIssueNo() {
		return issueNo;
	}

	public void setIssueNo(String issueNo) {
		this.issueNo = issueNo;
	}

	public String getIssueNoCn() {
		return issueNoCn;
	}

	public void setIssueNoCn(String issueNoCn) {
		this.issueNoCn = issueNoCn;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public void setHd_code(String hd_code) {
		this.hd_code = hd_code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIf_used(String if_used) {
		this.if_used = if_used;
	}

	public void setPdt_desc(String pdt_desc) {
		this.pdt_desc = pdt_desc;
	}

	public void setPdt_name(String pdt_name) {
		this.pdt_name = pdt_name;
	}

	public void setPdt_remainder(String pdt_remainder) {
		this.pdt_remainder = pdt_remainder;
	}

	public void setPdt_total(String pdt_total) {
		this.pdt_total = pdt_total;
	}

	public void setPdt_type(String pdt_type) {
		this.pdt_type = pdt_type;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRemove_time(String remove_time) {
		this.remove_time = remove_time;
	}

	public void setUmlimitable(String umlimitable) {
		this.umlimitable = umlimitable;
	}

	public String getAmount() {
		return amount;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getCreator() {
		return creator;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getHd_code() {
		return hd_code;
	}

	public String getId() {
		return id;
	}

	public String getIf_used() {
		return if_used;
	}

	public String getPdt_desc() {
		return pdt_desc;
	}

	public String getPdt_name() {
		return pdt_name;
	}

	public String getPdt_remainder() {
		return pdt_remainder;
	}

	public String getPdt_total() {
		return pdt_total;
	}

	public String getPdt_type() {
		return pdt_type;
	}

	public String getRemark() {
		return remark;
	}

	public String getRemove_time() {
		return remove_time;
	}

	public String getUmlimitable() {
		return umlimitable;
	}

	public String getPdtId() {
		return pdtId;
	}

	public void setPdtId(String pdtId) {
		this.pdtId = pdtId;
	}

	/**
	 * Reads the pdt_id field declared at the end of the class, not pdtId.
	 */
	public String getPdt_id() {
		return pdt_id;
	}

	public void setPdt_id(String pdt_id) {
		this.pdt_id = pdt_id;
	}

	/**
	 * A field declared after the methods is still in scope throughout the class, so the accessors
	 * above compile against it.
	 */
	private String pdt_id;

}
