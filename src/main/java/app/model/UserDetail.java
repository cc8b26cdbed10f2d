/*
 * Serializable holder for one user's profile, counters, ranks, authentication and location data,
 * filled through setters and read through getters that store and return values unchanged. Some
 * fields have only one accessor, and a few accessors use names that differ from their field. Three
 * up-counts exist twice under differently cased names. Java serialization of an instance also
 * writes the held MessageCounts and the imgs list, so each must be serializable when non-null.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import model.MessageCounts;

public class UserDetail implements Serializable {
	private int uid;
	private String uname;
	private String uimg;
	/**
	 * Raw list with no getter or setter here; it only shows up in toString.
	 */
	private List imgs;
	private int counts;
	private int totalRank;
	private int totalLikes;
	private String sex;
	private String birthday;
	private int height;
	private int weight;
	private int fanCounts;
	private int followCounts;
	private int giftCounts;
	private String phoneno;
	private int followStatus;
	private int coins;
	private int golds;
	private int fcount;
	private int actmsgs;
	/**
	 * charms, wealths and kind have setters but no getters; their values only reach toString.
	 */
	private int charms;
	/**
	 * setUpcharms writes this field, while setUpCharms and getUpCharms use the separate upCharms
	 * further down. The same split holds for upwealths/upWealths and upkind/upKind, and toString
	 * prints only the lowercase three.
	 */
	private int upcharms;
	private int wealths;
	private int upwealths;
	private int kind;
	private int upkind;
	private int charmsRank;
	private int kindRank;
	/**
	 * No method here assigns wealthsRank or editDate, so toString shows their defaults unless they
	 * are filled some other way.
	 */
	private int wealthsRank;
	/**
	 * Written by setOwner and printed by toString as isOwner; no getter reads it.
	 */
	private boolean owner;
	/**
	 * Starts at 4 and has no setter, so getSportStatus reports 4 unless the field is filled some
	 * other way.
	 */
	private int sportStatus = 4;
	/**
	 * Written only by setEquType and read only by toString.
	 */
	private String equType;
	private String editDate;
	private String email;
	private String findImg;
	
	/**
	 * Starts as a MessageCounts built from thirteen zeros, so getMsgCounts stays non-null unless
	 * setMsgCounts is handed null.
	 */
	private MessageCounts msgCounts = new MessageCounts(0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0);
	
	private int authStatus;
	private String authPic;
	private String province;
	private String city;
	private String area;
	private String sportsData;
	private int time;
	private String signature;
	/**
	 * score, ranking and amount have getters and setters but don't appear in toString.
	 */
	private double score;
	private int ranking;
	private double amount;
	
	public int getTotalRank() {
		return totalRank;
	}

	public int getTotalLikes() {
		return totalLikes;
	}

	public String getFindImg() {
		return findImg;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getSportsData() {
		return sportsData;
	}

	public int getTime() {
		return time;
	}

	public String getSignature() {
		return signature;
	}

	public double getScore() {
		return score;
	}

	public int getRanking() {
		return ranking;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public void setMsgCounts(MessageCounts msgCounts) {
		this.msgCounts = msgCounts;
	}

	public void setEquType(String equType) {
		this.equType = equType;
	}

	public void setOwner(boolean owner) {
		this.owner = owner;
	}

	public double getAmount() {
		return amount;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setActmsgs(int actmsgs) {
		this.actmsgs = actmsgs;
	}

	public void setAuthPic(String authPic) {
		this.authPic = authPic;
	}

	public int getActmsgs() {
		return actmsgs;
	}

	public void setFcount(int fcount) {
		this.fcount = fcount;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getFcount() {
		return fcount;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}

	public int getSportStatus() {
		return sportStatus;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getHeight() {
		return height;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getWeight() {
		return weight;
	}

	public void setCharms(int charms) {
		this.charms = charms;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public void setUpcharms(int upcharms) {
		this.upcharms = upcharms;
	}

	public void setUimg(String uimg) {
		this.uimg = uimg;
	}

	public String getAuthPic() {
		return authPic;
	}

	public void setWealths(int wealths) {
		this.wealths = wealths;
	}

	public void setFindImg(String findImg) {
		this.findImg = findImg;
	}

	public MessageCounts getMsgCounts() {
		return msgCounts;
	}

	public void setUpwealths(int upwealths) {
		this.upwealths = upwealths;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getEmail() {
		return email;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCharmsRank() {
		return charmsRank;
	}

	public void setUpkind(int upkind) {
		this.upkind = upkind;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getKindRank() {
		return kindRank;
	}

	public void setCharmsRank(int charmsRank) {
		this.charmsRank = charmsRank;
	}

	public void setSportsData(String sportsData) {
		this.sportsData = sportsData;
	}

	public int getCoins() {
		return coins;
	}

	public void setKindRank(int kindRank) {
		this.kindRank = kindRank;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getGolds() {
		return golds;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	/**
	 * Returns followStatus, the value setFollowStatus writes.
	 */
	public int getFriendStatus() {
		return followStatus;
	}

	public void setGolds(int golds) {
		this.golds = golds;
	}

	public String getPhoneno() {
		return phoneno;
	}

	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}

	public int getFanCounts() {
		return fanCounts;
	}

	public void setFanCounts(int fanCounts) {
		this.fanCounts = fanCounts;
	}

	public int getFollowCounts() {
		return followCounts;
	}

	public void setFollowCounts(int followCounts) {
		this.followCounts = followCounts;
	}

	public int getGiftCounts() {
		return giftCounts;
	}

	public void setGiftCounts(int giftCounts) {
		this.giftCounts = giftCounts;
	}

	/**
	 * Lists fields from uid through signature, printing owner as isOwner; score, ranking, amount,
	 * level and the camel-case upCharms, upWealths and upKind are left out.
	 */
	@Override
	public String toString() {
		return "UserDetail [uid=" + uid + ", uname=" + uname + ", uimg="
				+ uimg + ", imgs=" + imgs + ", counts=" + counts
				+ ", totalRank=" + totalRank + ", totalLikes=" + totalLikes
				+ ", sex=" + sex + ", birthday=" + birthday + ", height="
				+ height + ", weight=" + weight + ", fanCounts=" + fanCounts
				+ ", followCounts=" + followCounts + ", giftCounts="
				+ giftCounts + ", phoneno=" + phoneno + ", followStatus="
				+ followStatus + ", coins=" + coins + ", golds=" + golds
				+ ", fcount=" + fcount + ", actmsgs=" + actmsgs + ", charms="
				+ charms + ", upcharms=" + upcharms + ", wealths=" + wealths
				+ ", upwealths=" + upwealths + ", kind=" + kind + ", upkind="
				+ upkind + ", charmsrank=" + charmsRank + ", kindrank="
				+ kindRank + ", wealthsrank=" + wealthsRank + ", isOwner="
				+ owner + ", sportstatus=" + sportStatus + ", equtype="
				+ equType + ", editdate=" + editDate + ", email=" + email
				+ ", findimg=" + findImg + ", msgCounts=" + msgCounts
				+ ", authStatus=" + authStatus + ", authPic=" + authPic
				+ ", province=" + province + ", city=" + city + ", area="
				+ area + ", sportsdata=" + sportsData + ", time=" + time
				+ ", signature=" + signature + "]";
	}

	public String getSex() {
		return sex;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public int getUid() {
		return uid;
	}

	public void setTotalRank(int totalRank) {
		this.totalRank = totalRank;
	}

	/**
	 * Returns uname, written by setUname.
	 */
	public String getUserName() {
		return uname;
	}

	public void setTotalLikes(int totalLikes) {
		this.totalLikes = totalLikes;
	}

	/**
	 * Returns uimg, written by setUimg.
	 */
	public String getAvatarUrl() {
		return uimg;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getCounts() {
		return counts;
	}
	

	/**
	 * Separate from upcharms above: only setUpCharms writes it and only getUpCharms reads it, and
	 * toString never shows it.
	 */
	private int upCharms;

	public int getUpCharms() {
		return upCharms;
	}

	public void setUpCharms(int upCharms) {
		this.upCharms = upCharms;
	}

	/**
	 * Separate from upwealths; used only by its own getter and setter.
	 */
	private int upWealths;

	public int getUpWealths() {
		return upWealths;
	}

	public void setUpWealths(int upWealths) {
		this.upWealths = upWealths;
	}

	/**
	 * Separate from upkind; used only by its own getter and setter.
	 */
	private int upKind;

	public int getUpKind() {
		return upKind;
	}

	public void setUpKind(int upKind) {
		this.upKind = upKind;
	}

	/** The uid under the name most callers use. */
	public int getUserId() {
		return uid;
	}

	private int level;

	/** The user's medal level: 0 for none, then bronze, silver and gold. */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
