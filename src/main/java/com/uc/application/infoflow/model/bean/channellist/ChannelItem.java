/*
 * Models one news channel: its id, name, subscription and fixed flags, an operating mark with
 * start and end times, and local view state such as order and selection. Identity is the id alone,
 * so copies and re-parsed items compare equal and hash alike in sets and maps. The id 100 is
 * treated specially by isRecommand and isItemFixed.
 */
package com.uc.application.infoflow.model.bean.channellist;

public class ChannelItem {

	private long id;// id
	private String name; // 频道名称
	private boolean is_fixed;// 是否固定
	private boolean is_subscribed; // 频道是否已经被订阅了
	private String op_showmark; //频道小角标
	private String op_mark;// 运营标
	/**
	 * Start and end times default to 0 and stay 0 when parsing sees no value.
	 */
	private long op_mark_stm = 0L; // 运营标起始时间
	private long op_mark_etm = 0L;// 运营标结束时间
	private boolean opMarkClicked = false;// 运营标的小角标是否被点击

	private boolean userInterest;// 是否是用户订阅的频道
	private boolean currentSelect = false;// 当前是否被选择
	private int order;// 排列顺序
	private long refresh_time;//刷新时间
	private boolean is_default;//是否是默认频道
	private boolean old;// 是否是老版本中老的频道

	/**
	 * return a copy of this channel item.
	 */
	public ChannelItem copyFrom() {
		ChannelItem item = new ChannelItem();	
		item.setId(id);
		item.setName(name);
		item.setIs_default(is_default);
		item.setIs_fixed(is_fixed);
		item.setOrder(order);
		item.setOp_mark(op_mark);
		item.setOp_markStm(op_mark_stm);
		item.setOp_markEtm(op_mark_etm);
		item.setOp_markClicked(opMarkClicked);
		item.setRefresh_time(refresh_time);
		item.setOld(old);
		item.setIs_subscribed(is_subscribed);
		item.setOp_showmark(op_showmark);
		item.setUserInterest(userInterest);
		item.setCurrentSelect(currentSelect);
		return item;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getIs_fixed() {
		return is_fixed;
	}

	public void setIs_fixed(boolean is_fixed) {
		this.is_fixed = is_fixed;
	}

	public boolean getIs_subscribed() {
		return is_subscribed;
	}

	public void setIs_subscribed(boolean is_subscribed) {
		this.is_subscribed = is_subscribed;
	}

	public String getOp_mark() {
		return op_mark;
	}

	public void setOp_mark(String op_mark) {
		this.op_mark = op_mark;
	}
	
	public long getOp_markStm() {
		return op_mark_stm;
	}

	public void setOp_markStm(long op_mark_stm) {
		this.op_mark_stm = op_mark_stm;
	}
	
	public long getOp_markEtm() {
		return op_mark_etm;
	}

	public void setOp_markEtm(long op_mark_etm) {
		this.op_mark_etm = op_mark_etm;
	}
	
	public boolean getOp_markClicked(){
		return opMarkClicked;
	}
	
	public void setOp_markClicked(boolean clicked){
		opMarkClicked = clicked;
	}
	
	public String getOp_showmark() {
		return op_showmark;
	}

	public void setOp_showmark(String op_showmark) {
		this.op_showmark = op_showmark;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public long getRefresh_time() {
		return refresh_time;
	}

	public void setRefresh_time(long refresh_time) {
		this.refresh_time = refresh_time;
	}
	
	public boolean is_default() {
		return is_default;
	}

	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}
	
	public boolean isOld() {
		return old;
	}

	public void setOld(boolean old) {
		this.old = old;
	}

	// 100 为头条（推荐）频道的id
	public boolean isRecommand(){
		// Only the exact id 100 matches; UserRole maps its headline tag to the same id.
		if (100L == id) {
			return true;
		}
		return false;
	}
	@Override
	public boolean equals(Object obj) {
		// Equality depends on id alone, so two items with the same id but different names or flags
		// are equal; hashCode follows the id too.
		if (obj == this) {
			return true;
		}
		
		if (!(obj instanceof ChannelItem)) {
			return false;
		}
		
		ChannelItem anotherItem = (ChannelItem) obj;
		return this.id == anotherItem.id;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its high and low halves, which matches the
		// id-only equals. For example, id 100 hashes to 100, while id 4294967296 gives 1 ^
		// 4294967296, which casts to 1.
		return (int) (id ^ (id >>> 32));
	}
	public boolean isUserInterest() {
		return userInterest;
	}
	public void setUserInterest(boolean userInterest) {
		this.userInterest = userInterest;
	}

	public boolean isCurrentSelect() {
		return currentSelect;
	}

	public void setCurrentSelect(boolean currentSelect) {
		this.currentSelect = currentSelect;
	}
	public boolean isItemFixed() {
		// Tests only the id 100, not the is_fixed field, so an item parsed with is_fixed true but
		// another id returns false here.
		if (100L == id) {
			return true;
		}
		return false;
	}
}
