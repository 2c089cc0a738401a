/*
 * A mutable bean for device capability values and version strings. It holds int fields for
 * features, String fields for model and versions, and the booleans gui and isSure. Nothing here
 * parses, checks or derives values. Unset fields keep Java defaults, which are 0, false and null,
 * so a zero int cannot be told apart from a value that was never filled. toString prints every
 * field, which suits logging the whole state at once.
 */
package com.syrenor.mactivepro.libble.protocol.entity;

/**
 * Only gui is public; every other field is reached through its accessor pair.
 */
public class DeviceInfo {

	private int gsm_gprs; //网络通信
	private int gps;
	private int e_compass; //电子罗盘
	private int accelerometer; //加速器，加速计
	private int gyroscope; //陀螺仪
	private int temperature; //温度
	private int humidity; //湿度
	private int pressure; //气压
	private int proximity; //接近器
	private int pedometer; //计步器
	private int heart_rate;//心率
	private int ecg; //心电图
	/**
	 * Has no comment of its own, but behaves like the other capability ints.
	 */
	private int oxg;

	private int fota;//空中升级
	/**
	 * Null until set; toString prints it inside quotes, so an unset value appears as 'null'.
	 */
	private String module; //型号
	private String version; //软件版本
	private String rawVersion;//底层版本
	private int lcd;
	private String toolVersion;//工具版本
	/**
	 * Being public, it can be changed directly as well as through setGui; both paths touch the
	 * same field.
	 */
	public boolean gui;

	/**
	 * The accessors drop the "is" prefix on the setter (setSure) but keep it on the getter
	 * (isSure()).
	 */
	private boolean isSure;
	/**
	 * The explicit initializer matches the int default, so both constructors of this bean start at
	 * 0 either way.
	 */
	private int plantType = 0;//默认0

	/**
	 * Another int capability value with no extra handling; zero until set.
	 */
	private int collectionCode;
	private int businessCard;//名片功能

	/**
	 * Boolean getter following the bean naming convention, so tools that map beans see a property
	 * named "sure".
	 */
	public boolean isSure() {
		return isSure;
	}

	public void setSure(boolean sure) {
		isSure = sure;
	}

	public int getPlantType() {
		return plantType;
	}

	public void setPlantType(int plantType) {
		this.plantType = plantType;
	}

	public int getAccelerometer() {
		return accelerometer;
	}

	public void setAccelerometer(int accelerometer) {
		this.accelerometer = accelerometer;
	}

	public int getE_compass() {
		return e_compass;
	}

	public void setE_compass(int e_compass) {
		this.e_compass = e_compass;
	}

	public int getFota() {
		return fota;
	}

	public void setFota(int fota) {
		this.fota = fota;
	}

	public int getGps() {
		return gps;
	}

	public void setGps(int gps) {
		this.gps = gps;
	}

	public int getGsm_gprs() {
		return gsm_gprs;
	}

	public void setGsm_gprs(int gsm_gprs) {
		this.gsm_gprs = gsm_gprs;
	}

	public int getGyroscope() {
		return gyroscope;
	}

	public void setGyroscope(int gyroscope) {
		this.gyroscope = gyroscope;
	}

	public int getHeart_rate() {
		return heart_rate;
	}

	public void setHeart_rate(int heart_rate) {
		this.heart_rate = heart_rate;
	}

	public int getHumidity() {
		return humidity;
	}

	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	/**
	 * Returns the stored reference; callers share the same String, which cannot change anyway.
	 */
	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public int getPedometer() {
		return pedometer;
	}

	public void setPedometer(int pedometer) {
		this.pedometer = pedometer;
	}

	public int getPressure() {
		return pressure;
	}

	public void setPressure(int pressure) {
		this.pressure = pressure;
	}

	public int getProximity() {
		return proximity;
	}

	public void setProximity(int proximity) {
		this.proximity = proximity;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getEcg() {
		return ecg;
	}

	public void setEcg(int ecg) {
		this.ecg = ecg;
	}

	public int getOxg() {
		return oxg;
	}

	public void setOxg(int oxg) {
		this.oxg = oxg;
	}

	public String getRawVersion() {
		return rawVersion;
	}

	public void setRawVersion(String rawVersion) {
		this.rawVersion = rawVersion;
	}

	public int getLcd() {
		return lcd;
	}

	public void setLcd(int lcd) {
		this.lcd = lcd;
	}

	public String getToolVersion() {
		return toolVersion;
	}

	public void setToolVersion(String toolVersion) {
		this.toolVersion = toolVersion;
	}

	/**
	 * Returns the same public field that code can also read directly.
	 */
	public boolean isGui() {
		return gui;
	}

	public void setGui(boolean gui) {
		this.gui = gui;
	}

	public int getCollectionCode() {
		return collectionCode;
	}

	public void setCollectionCode(int collectionCode) {
		this.collectionCode = collectionCode;
	}

	public int getBusinessCard() {
		return businessCard;
	}

	public void setBusinessCard(int businessCard) {
		this.businessCard = businessCard;
	}

	/**
	 * Lists every declared field in declaration order, quoting only the String fields, so output
	 * lines up with the field list above.
	 */
	@Override
	public String toString() {
		return "DeviceInfo{" +
				"gsm_gprs=" + gsm_gprs +
				", gps=" + gps +
				", e_compass=" + e_compass +
				", accelerometer=" + accelerometer +
				", gyroscope=" + gyroscope +
				", temperature=" + temperature +
				", humidity=" + humidity +
				", pressure=" + pressure +
				", proximity=" + proximity +
				", pedometer=" + pedometer +
				", heart_rate=" + heart_rate +
				", ecg=" + ecg +
				", oxg=" + oxg +
				", fota=" + fota +
				", module='" + module + '\'' +
				", version='" + version + '\'' +
				", rawVersion='" + rawVersion + '\'' +
				", lcd=" + lcd +
				", toolVersion='" + toolVersion + '\'' +
				", gui=" + gui +
				", isSure=" + isSure +
				", plantType=" + plantType +
				", collectionCode=" + collectionCode +
				", businessCard=" + businessCard +
				'}';
	}
}
