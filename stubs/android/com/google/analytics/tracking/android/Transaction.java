package com.google.analytics.tracking.android;

/** Stand-in for Google Analytics v2's Transaction: the values a Tracker logs for a purchase. */
public class Transaction
{
	private final Builder builder;

	private Transaction(Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public String toString()
	{
		return builder.transactionId + " " + builder.revenueInMicros + " " + builder.currencyCode
				+ " affiliation=" + builder.affiliation + " tax=" + builder.totalTaxInMicros
				+ " shipping=" + builder.shippingCostInMicros;
	}

	public static class Builder
	{
		private final String transactionId;
		private final long revenueInMicros;
		private String affiliation;
		private long totalTaxInMicros;
		private long shippingCostInMicros;
		private String currencyCode;

		public Builder(String transactionId, long revenueInMicros)
		{
			this.transactionId = transactionId;
			this.revenueInMicros = revenueInMicros;
		}

		public Builder setAffiliation(String affiliation)
		{
			this.affiliation = affiliation;
			return this;
		}

		public Builder setTotalTaxInMicros(long totalTaxInMicros)
		{
			this.totalTaxInMicros = totalTaxInMicros;
			return this;
		}

		public Builder setShippingCostInMicros(long shippingCostInMicros)
		{
			this.shippingCostInMicros = shippingCostInMicros;
			return this;
		}

		public Builder setCurrencyCode(String currencyCode)
		{
			this.currencyCode = currencyCode;
			return this;
		}

		public Transaction build()
		{
			return new Transaction(this);
		}
	}
}
