/*
 * Maps the spec2command table, each row pairing one standard command with one device specification
 * and carrying the command word, parameter, return format and flow direction for that pairing.
 * Both links are many-to-one foreign keys, cmd_id and dspec_id, so many rows can share one Command
 * or one Dspecification.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 命令转接（翻译命令）
 */
@Entity
@Table(name = "spec2command")
public class Spec2command implements Serializable{
	
	private Integer t2cId;
	private String cmdWord;
	private String cmdParam;
	private String cmdReturn;
	private String cmdFlag;
	
	/*多对一*/
	private Command command;/*对应的标准命令信息*/
	private Dspecification dspecification;/*对应的设备规格信息*/
	
	/**
	 * 无参构造
	 */
	public Spec2command() {
	}
	
	/**
	 * Sets only the four text columns; the id stays null until the database assigns it on insert,
	 * and command and dspecification stay null until their setters are called.
	 */
	public Spec2command(String cmdWord, String cmdParam, String cmdReturn, String cmdFlag) {
		super();
		this.cmdWord = cmdWord;
		this.cmdParam = cmdParam;
		this.cmdReturn = cmdReturn;
		this.cmdFlag = cmdFlag;
	}

	/**
	 * 主键，标识字段
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "t2c_id", unique = true, nullable = false)
	public Integer getT2cId() {
		return t2cId;
	}

	public void setT2cId(Integer t2cId) {
		this.t2cId = t2cId;
	}

	/**
	 * 标准命令说明
	 */
	@Column(name = "cmd_word")
	public String getCmdWord() {
		return cmdWord;
	}

	public void setCmdWord(String cmdWord) {
		this.cmdWord = cmdWord;
	}

	/**
	 * 命令代码参数
	 */
	@Column(name = "cmd_param")
	public String getCmdParam() {
		return cmdParam;
	}

	public void setCmdParam(String cmdParam) {
		this.cmdParam = cmdParam;
	}

	/**
	 * 返回格式说明
	 */
	@Column(name = "cmd_return")
	public String getCmdReturn() {
		return cmdReturn;
	}

	public void setCmdReturn(String cmdReturn) {
		this.cmdReturn = cmdReturn;
	}

	/**
	 * 数据流方向 12表示设备->标准
	 * 		 21表示标准->设备
	 */
	@Column(name = "cmd_flag", length = 2)
	public String getCmdFlag() {
		return cmdFlag;
	}

	/**
	 * Stores the value as given with no check; the column length of 2 fits the two-character codes
	 * 12 and 21.
	 */
	public void setCmdFlag(String cmdFlag) {
		this.cmdFlag = cmdFlag;
	}

	@ManyToOne
	@JoinColumn(name = "cmd_id")
	public Command getCommand() {
		return command;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	@ManyToOne
	@JoinColumn(name = "dspec_id")
	public Dspecification getDspecification() {
		return dspecification;
	}

	public void setDspecification(Dspecification dspecification) {
		this.dspecification = dspecification;
	}
	
}
